// Stand-in for the maker's ad SDK per-screen hook: keeps the current activity.
package com.adkit.mobile.ads.loader;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    public static WeakReference<Activity> current;

    public static void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
