package app.promo;

public interface PromoListener {
}
