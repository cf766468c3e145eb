// Stand-in for AndPermission's entry: permissionChecker checks whether every permission is granted;
// with(context) starts a request's options.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yanzhenjie.permission.option.Option;

public class AndPermission {
    public static final Checker permissionChecker = new Checker();

    public static Option with(Context context) {
        return new Option(context);
    }

    public static class Checker {
        public boolean hasPermissions(Context context, String[] permissions) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
