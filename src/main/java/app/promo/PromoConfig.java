/*
 * Gson model of the promo configuration: app identity fields, one settings block per placement,
 * and the list of promoted items. PromoHelper asks getPromoteElement for the block of a placement
 * type. It reads that block's comma-separated promoteInd list of item indexes and matches each
 * index against PromoItem.index to find what to show.
 */
package app.promo;

import java.util.List;

public class PromoConfig {

    public String appName;
    public String remark;
    public String data_version;
    public String pattern_version;
    public String pkgName;
    public String toPkg;
    public String lastUpdate;
    public PromoEnter promoteEnter;
    public PromoInsert promoteInsert;
    public PromoBanner promoteBanner;
    public PromoCustom promoteCustom;
    public PromoIcon  promoteIcon1;
    public PromoExit promoteExit;
    public List<PromoItem> promoteList;

    public String getAppName() {
        return appName;
    }

    public String getDataVersion() {
        return data_version;
    }

    public String getToPkg() {
        return toPkg;
    }

    public PromoEnter getPromoteEnter() {
        return promoteEnter;
    }

    public PromoInsert getPromoteInsert() {
        return promoteInsert;
    }

    public PromoBanner getPromoteBanner() {
        return promoteBanner;
    }

    public PromoCustom getPromoteCustom() {
        return promoteCustom;
    }

    public PromoExit getPromoteExit() {
        return promoteExit;
    }

    public PromoIcon getPromoteIcon1() {
        return promoteIcon1;
    }

    /**
     * Maps a PromoPrefs type constant to its block; any unmatched value, for example 7, falls back
     * to the enter block. The result is null when that block is absent from the JSON.
     */
    public PromoElement getPromoteElement(int ProType) {
        switch (ProType) {
            case PromoPrefs.ENTER:
                return getPromoteEnter();
            case PromoPrefs.INSERT:
                return getPromoteInsert();
            case PromoPrefs.EXIT:
                return getPromoteExit();
            case PromoPrefs.BANNER:
                return getPromoteBanner();
            case PromoPrefs.CUSTOM:
                return getPromoteCustom();
            case PromoPrefs.ICON:
                return getPromoteIcon1();
        }
        return getPromoteEnter();
    }

    public List<PromoItem> getPromoteList() {
        return promoteList;
    }

    /**
     * Per-placement switches read by PromoHelper: open gates the placement, enableAd triggers the
     * listener's ad fallback, needLoop clears the shown history once every item is used, and
     * promoteInd orders the candidate item indexes, as in "3,1,5".
     */
    public class PromoElement {
        public String promoteInd;
        public boolean enableAd;
        public boolean needLoop;
        public boolean open;

        public String getPromoteInd() {
            return promoteInd;
        }

        public boolean isEnableAd() {
            return enableAd;
        }

        public boolean isNeedLoop() {
            return needLoop;
        }

        public boolean isOpen() {
            return open;
        }

    }
    public class PromoEnter extends PromoElement{

    }

    public class PromoInsert extends PromoElement {

    }

    public class PromoBanner extends PromoElement {

    }

    public class PromoCustom extends PromoElement {

    }

    public class PromoIcon extends PromoElement {

    }

    public class PromoExit extends PromoElement {

    }

    /**
     * One promoted app: index links it to promoteInd entries, pkg is checked against installed
     * packages and opened in the store, and fileName names the icon, looked up as a drawable
     * without its extension or as a file in the promote directory.
     */
    public class PromoItem {
        public int index;
        public String title;
        public String des;
        public String pkg;
        public String fileName;
        public String image;
        public String icon192;
        public String icon96;
        public String middleScreen;
        public String fullScreenH;
        public String fullScreenV;

        public String getImage() {
            return image;
        }

        public String getDes() {
            return des;
        }

        public String getPkg() {
            return pkg;
        }

        public String getTitle() {
            return title;
        }

        public int getIndex() {
            return index;
        }

        public String getFileName() {
            return fileName;
        }

    }
}
