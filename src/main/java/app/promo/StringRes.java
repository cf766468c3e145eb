package app.promo;

import com.prirara.wastickerapps.whatsapp.stickers.R;

/**
 * The app's string ids that the promotion code and the More screen use.
 */
public class StringRes {
    /**
     * The app's R ids, so code in app.promo reads them from here.
     */
    public static final int app_name = R.string.app_name;
    public static final int magic_string_close = R.string.magic_string_close;
    public static final int magic_string_email_not_install = R.string.magic_string_email_not_install;
}
