// Stand-in for the maker's ad SDK ad unit: its primary, secondary and tertiary ids.
package com.adkit.mobile.ads.loader;

public class AdUnit {
    public String primaryId;
    public String secondaryId;
    public String tertiaryId;
}
