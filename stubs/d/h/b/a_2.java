// Stand-in for Umeng analytics' init (UMConfigure.init): logs the app key and channel.
package d.h.b;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Analytics", "init " + appKey + " channel " + channel);
    }
}
