package ads.ids;

import d.j.a.a.a.c_2;

/**
 * Ad unit ids used by the app.
 */

public class AdUnitIds {

  /**
   * These fields are built once when the class loads, each by its own getter below.
   */
  public static final c_2 adUnit1 = getAdUnit1();
  public static final c_2 adUnit2 = getAdUnit2();
  public static final c_2 adUnit3 = getAdUnit3();
  public static final c_2 adUnit4 = getAdUnit4();
  public static final c_2 adUnit5 = getAdUnit5();
  public static final c_2 adUnit6 = getAdUnit6();
  public static final c_2 adUnit7 = getAdUnit7();
  public static final c_2 adUnit8 = getAdUnit8();
  public static final c_2 adUnit9 = getAdUnit9();
  public static final c_2 adUnit10 = getAdUnit10();

  /**
   * Each unit sets field a to the concatenated id string and sets fields b and c to empty strings.
   */
  private static c_2 getAdUnit1() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    // The id is split into prefix, publisher part, a slash and a unit number; only the unit number
    // differs between the getters.
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000001";
    return mAdUnit;
  }

  private static c_2 getAdUnit2() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000002";
    return mAdUnit;
  }

  private static c_2 getAdUnit3() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000003";
    return mAdUnit;
  }

  private static c_2 getAdUnit4() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000004";
    return mAdUnit;
  }

  private static c_2 getAdUnit5() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000005";
    return mAdUnit;
  }

  private static c_2 getAdUnit6() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000006";
    return mAdUnit;
  }

  private static c_2 getAdUnit7() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000007";
    return mAdUnit;
  }

  private static c_2 getAdUnit8() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000008";
    return mAdUnit;
  }

  private static c_2 getAdUnit9() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000009";
    return mAdUnit;
  }

  private static c_2 getAdUnit10() {
    c_2 mAdUnit = new c_2();
    mAdUnit.b = "";
    mAdUnit.c = "";
    mAdUnit.a = "ca-app-pub-"
        + "0000000000000000"
        + "/"
        + "0000000010";
    return mAdUnit;
  }
}
