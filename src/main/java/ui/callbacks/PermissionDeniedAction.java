package ui.callbacks;

import com.yanzhenjie.permission.Action;

import java.util.List;

/** The permission request's denied action: reports to the callback's onDenied(). */
public class PermissionDeniedAction implements Action<List<String>> {
    public final PermissionCallback callback;

    public PermissionDeniedAction(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        // The denied names are dropped; the callback learns only that a denial happened.
        callback.onDenied();
    }
}
