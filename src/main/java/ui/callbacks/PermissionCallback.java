package ui.callbacks;

/** Outcome of a permission request: onGranted() when granted, onDenied() when denied. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
