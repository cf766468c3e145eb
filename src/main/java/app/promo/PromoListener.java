/*
 * Ad fallback that PromoHelper.getPromoWithAd calls; its boolean result is ignored.
 */
package app.promo;

public interface PromoListener {
    boolean showProInter();
}
