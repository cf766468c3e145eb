// Stand-in for the maker's ad SDK per-screen hook: keeps the current activity.
package d.j.a.a.b;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class a_2 {
    public static WeakReference<Activity> current;

    public static void a(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
