// Stand-in for Umeng analytics' agent (b_2.a is its instance): logs screen resume/pause, and logs
// and keeps the app's events ("eventId:label") in events.
package d.h.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public static final List<String> events = new ArrayList<>();

    public void a(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
        Log.i("Analytics", "event " + eventId + ":" + label);
    }

    public void b(Activity activity) {
        Log.i("Analytics", "resume " + activity.getClass().getSimpleName());
    }

    public void c(Activity activity) {
        Log.i("Analytics", "pause " + activity.getClass().getSimpleName());
    }

    public static class b_2 {
        public static final d_2 a = new d_2();
    }
}
