// Stand-in for AndPermission's entry: a checks whether every permission is granted; b(context)
// starts a request's options.
package d.i.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class b_2 {
    public static final Checker a = new Checker();

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    public static class Checker {
        public boolean a(Context context, String[] permissions) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
