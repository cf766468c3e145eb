// Stand-in for Firebase Remote Config's activation success listener: once the fetched values are
// activated, it clears the fetched store.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivationSuccessListener implements OnSuccessListener<ConfigContainer> {
    private final FirebaseRemoteConfig config;

    public ActivationSuccessListener(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public void onSuccess(ConfigContainer activated) {
        config.fetchedConfigsCache.set(null);
    }
}
