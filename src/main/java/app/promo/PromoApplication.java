/*
 * Loads the promo configuration when the app starts. With a network available, onCreate fetches
 * Firebase Remote Config, promotes newly fetched values into the active cache and then calls
 * loadConfig; without one, nothing runs at launch. loadConfig reads the remote string keyed by the
 * static channel and falls back to the bundled asset. On a background thread it then saves the
 * JSON to preferences, parses it with Gson and passes it to PromoteUtils for picture handling. The
 * same channel, set through setChannel, is also the asset file name that PromoUtils reads.
 */
package app.promo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ActivationSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.gson.Gson;

import promote.ads.PromoteUtils;

public class PromoApplication extends Application {

    public FirebaseRemoteConfig remoteConfig;
    public static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        boolean connected = PromoUtils.isNetworkAvailable(this);
        if (connected){
            initRemoteConfig();
        }
    }

    public final void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(settings);
        // A cache expiration of zero asks Firebase to fetch from the server instead of reusing
        // recently fetched values.
        remoteConfig.fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig config = remoteConfig;
                    ConfigContainer fetched = config.fetchedConfigsCache.get();
                    if (fetched != null) {
                        ConfigContainer activated = config.activatedConfigsCache.get();
                        // activate the fetched values only when they differ from the active ones
                        if (activated == null || !fetched.configs.equals(activated.configs)) {
                            // Activation is done by hand: set puts the fetched container in
                            // memory, put persists it, and ActivationSuccessListener runs on the
                            // config's executor once the write succeeds.
                            ConfigCacheClient activatedStore = config.activatedConfigsCache;
                            activatedStore.set(fetched);
                            activatedStore.put(fetched, false).addOnSuccessListener(config.executor, new ActivationSuccessListener(config));
                        }
                    }
                }
                // Runs whether or not the fetch succeeded, so a failed fetch still loads the
                // previously active values or the asset.
                reloadConfig(PromoApplication.this);
            }
        });
    }

    public void setChannel (String channel) {
        PromoApplication.channel = channel;
        PromoUtils.setAssetName(channel);
    }

    public static void reloadConfig(PromoApplication app) {
        app.loadConfig();
    }

    public final void loadConfig() {
        String fbConfig;
        // remoteConfig stays null when onCreate saw no network, which sends loading straight to
        // the asset.
        if (remoteConfig != null) {
            fbConfig = remoteConfig.getString(channel);
        } else {
            fbConfig = null;
        }
        if (fbConfig == null || "".equals(fbConfig)) { // fall back to the bundled asset
            fbConfig = PromoUtils.readAssetConfig(getApplicationContext());
        }
        final String jsonCopy = fbConfig;
        fbConfig = "fbConfig = " + fbConfig;
        Thread mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                System.setProperty("http.keepAlive", "false");
                try {
                    // Saved before parsing so PromoUtils.getConfig can reuse the JSON later,
                    // though it only reads it while its static config is still unset.
                    PromoPrefs.setOnlineConfig(getApplicationContext(), jsonCopy);
                    PromoConfig config = new Gson().fromJson(jsonCopy, PromoConfig.class);
                    setPriority(Thread.MAX_PRIORITY);
                    PromoteUtils.handleQuickPromotePics(getApplicationContext(), config);
                    setPriority(Thread.NORM_PRIORITY);
                    PromoteUtils.handleAllPromotePics(getApplicationContext(), config);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        mThread.start();
    }
}
