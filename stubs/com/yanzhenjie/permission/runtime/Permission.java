// Stand-in for AndPermission's permission groups: Group.STORAGE is the storage group.
package com.yanzhenjie.permission.runtime;

public class Permission {
    public static final class Group {
        public static final String[] STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
    }
}
