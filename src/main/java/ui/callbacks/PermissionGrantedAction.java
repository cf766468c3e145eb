package ui.callbacks;

import com.yanzhenjie.permission.Action;

import java.util.List;

/** The permission request's granted action: reports to the callback's onGranted(). */
public class PermissionGrantedAction implements Action<List<String>> {
    public final PermissionCallback callback;

    public PermissionGrantedAction(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        // The granted names are dropped; the callback learns only that the grant happened.
        callback.onGranted();
    }
}
