package ads.ids;

import com.adkit.mobile.ads.loader.AdUnit;

/**
 * Ad unit ids used by the app.
 */

public class AdUnitIds {

  /**
   * These fields are built once when the class loads, each by its own getter below.
   */
  public static final AdUnit adUnit1 = getAdUnit1();
  public static final AdUnit adUnit2 = getAdUnit2();
  public static final AdUnit adUnit3 = getAdUnit3();
  public static final AdUnit adUnit4 = getAdUnit4();
  public static final AdUnit adUnit5 = getAdUnit5();
  public static final AdUnit adUnit6 = getAdUnit6();
  public static final AdUnit adUnit7 = getAdUnit7();
  public static final AdUnit adUnit8 = getAdUnit8();
  public static final AdUnit adUnit9 = getAdUnit9();
  public static final AdUnit adUnit10 = getAdUnit10();

  /**
   * Each unit sets primaryId to the concatenated id string and sets secondaryId and tertiaryId to
   * empty strings.
   */
  private static AdUnit getAdUnit1() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    // The id is split into prefix, publisher part, a slash and a unit number; only the unit number
    // differs between the getters.
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000001";
    return mAdUnit;
  }

  private static AdUnit getAdUnit2() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000002";
    return mAdUnit;
  }

  private static AdUnit getAdUnit3() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000003";
    return mAdUnit;
  }

  private static AdUnit getAdUnit4() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000004";
    return mAdUnit;
  }

  private static AdUnit getAdUnit5() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000005";
    return mAdUnit;
  }

  private static AdUnit getAdUnit6() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000006";
    return mAdUnit;
  }

  private static AdUnit getAdUnit7() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000007";
    return mAdUnit;
  }

  private static AdUnit getAdUnit8() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000008";
    return mAdUnit;
  }

  private static AdUnit getAdUnit9() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000009";
    return mAdUnit;
  }

  private static AdUnit getAdUnit10() {
    AdUnit mAdUnit = new AdUnit();
    mAdUnit.secondaryId = "";
    mAdUnit.tertiaryId = "";
    mAdUnit.primaryId = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000010";
    return mAdUnit;
  }
}
