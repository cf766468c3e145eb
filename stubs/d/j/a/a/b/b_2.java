// Stand-in for the maker's ad SDK preferences helper: boolean and int get (a) / put (b) on
// SharedPreferences.
package d.j.a.a.b;

import android.content.Context;
import android.content.SharedPreferences;

public class b_2 {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sdk_prefs", Context.MODE_PRIVATE);
    }

    public static boolean a(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void b(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int a(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void b(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
