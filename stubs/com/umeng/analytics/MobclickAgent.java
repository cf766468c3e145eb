// Stand-in for Umeng analytics' agent (InstanceHolder.INSTANCE is its instance): logs screen
// resume/pause, and logs and keeps the app's events ("eventId:label") in events.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    public void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
        Log.i("Analytics", "event " + eventId + ":" + label);
    }

    public void onResume(Activity activity) {
        Log.i("Analytics", "resume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        Log.i("Analytics", "pause " + activity.getClass().getSimpleName());
    }

    public static class InstanceHolder {
        public static final MobclickAgent INSTANCE = new MobclickAgent();
    }
}
