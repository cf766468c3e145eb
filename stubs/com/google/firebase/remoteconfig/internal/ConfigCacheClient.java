// Stand-in for Firebase Remote Config's store of one values container (fetched or activated).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    private ConfigContainer container;

    public ConfigContainer get() {
        return container;
    }

    public void set(ConfigContainer container) {
        this.container = container;
    }

    public Task<ConfigContainer> put(ConfigContainer container, boolean unused) {
        this.container = container;
        return new Task<>(true, container);
    }
}
