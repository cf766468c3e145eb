// Stand-in for AndPermission's runtime-permission request: start() reports granted (with all
// permissions) when the system grants every permission, else denied (with the refused ones).
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.yanzhenjie.permission.Action;

/**
 * Only checks current grants; unlike AndPermission, start() never shows the system prompt for
 * missing permissions, so each refused permission is reported denied.
 */
public class PermissionRequest {
    private final Context context;
    private String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        if (refused.isEmpty()) {
            granted.onAction(Arrays.asList(permissions));
        } else {
            denied.onAction(refused);
        }
    }
}
