// Stand-in for AndPermission's options: a() gives the runtime-permission option.
package d.i.a;

import android.content.Context;

import d.i.a.j.g_2;

public class c_2 {
    private final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public g_2 a() {
        return new g_2(context);
    }
}
