// Stand-in for Umeng analytics' init (UMConfigure.init): logs the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Analytics", "init " + appKey + " channel " + channel);
    }
}
