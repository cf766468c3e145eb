// Stand-in for AndPermission's options: runtime() gives the runtime-permission option.
package com.yanzhenjie.permission.option;

import android.content.Context;

import com.yanzhenjie.permission.runtime.Runtime;

public class Option {
    private final Context context;

    public Option(Context context) {
        this.context = context;
    }

    public Runtime runtime() {
        return new Runtime(context);
    }
}
