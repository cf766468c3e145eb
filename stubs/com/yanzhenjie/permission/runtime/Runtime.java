// Stand-in for AndPermission's runtime-permission option: source is its source (getContext() its
// context), manifestPermissions the cached manifest permissions, requestFactory makes a request.
package com.yanzhenjie.permission.runtime;

import android.content.Context;

import java.util.List;

public class Runtime {
    public static List<String> manifestPermissions;
    public static final Factory requestFactory = new Factory();

    public final Source source;

    public Runtime(Context context) {
        source = new Source(context);
    }

    public static class Source {
        private final Context context;

        public Source(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    public static class Factory {
        public PermissionRequest create(Source source) {
            return new PermissionRequest(source.getContext());
        }
    }
}
