// Stand-in for AndPermission's Action: told the permissions of a request's outcome.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
