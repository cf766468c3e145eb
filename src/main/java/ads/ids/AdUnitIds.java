/*
 * Builds ten fixed AdUnit descriptors once, at class initialization, and exposes each as a public
 * constant. Every constant is filled by its own private factory method, and the ten factories
 * share one shape: create an AdUnit, set secondaryId and tertiaryId, and assemble primaryId from
 * four string literals. The units differ only in the last literal of primaryId, so changing one
 * unit means editing that single segment in its factory.
 */
package ads.ids;

import com.adkit.mobile.ads.loader.AdUnit;

/**
 * Ad unit ids used by the app.
 */

public class AdUnitIds {

  /**
   * The factories read no static fields, so the declaration order of these constants does not
   * matter. final fixes only the reference: the AdUnit fields the factories assign can still be
   * written through it, and every reader shares that one object.
   */
  public static final AdUnit startInterstitial = getStartInterstitial();
  public static final AdUnit mainNative = getMainNative();
  public static final AdUnit mainInterstitial = getMainInterstitial();
  public static final AdUnit debugInterstitial = getDebugInterstitial();
  public static final AdUnit moreInterstitial = getMoreInterstitial();
  public static final AdUnit addPackInterstitial = getAddPackInterstitial();
  public static final AdUnit moreBanner = getMoreBanner();
  public static final AdUnit detailTestInterstitial = getDetailTestInterstitial();
  public static final AdUnit detailInterstitial = getDetailInterstitial();
  public static final AdUnit detailBanner = getDetailBanner();

  /**
   * Each unit sets primaryId to the concatenated id string and sets secondaryId and tertiaryId to
   * empty strings.
   */
  private static AdUnit getStartInterstitial() {
    // Each factory creates its own AdUnit, so no two constants share an instance.
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    // All four operands are literals, so Java folds the concatenation into one constant string at
    // compile time; the first three literals are the same in every factory.
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000001";
    return adUnit;
  }

  private static AdUnit getMainNative() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000002";
    return adUnit;
  }

  private static AdUnit getMainInterstitial() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000003";
    return adUnit;
  }

  private static AdUnit getDebugInterstitial() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000004";
    return adUnit;
  }

  private static AdUnit getMoreInterstitial() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000005";
    return adUnit;
  }

  private static AdUnit getAddPackInterstitial() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000006";
    return adUnit;
  }

  private static AdUnit getMoreBanner() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000007";
    return adUnit;
  }

  private static AdUnit getDetailTestInterstitial() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000008";
    return adUnit;
  }

  private static AdUnit getDetailInterstitial() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000009";
    return adUnit;
  }

  private static AdUnit getDetailBanner() {
    AdUnit adUnit = new AdUnit();
    adUnit.secondaryId = "";
    adUnit.tertiaryId = "";
    adUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000010";
    return adUnit;
  }
}
