package app.promo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import promote.ads.PromoteUtils;

public class PromoApplication extends Application {

    public d.e.c.n.c_2 remoteConfig;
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
        remoteConfig = d.e.c.n.c_2.a();
        d.e.c.n.h settings = new d.e.c.n.h.b_2().a();
        remoteConfig.a(settings);
        remoteConfig.a(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    d.e.c.n.c_2 config = remoteConfig;
                    d.e.c.n.m.f_2 fetched = config.c.c();
                    if (fetched != null) {
                        d.e.c.n.m.f_2 activated = config.d_4.c();
                        // activate the fetched values only when they differ from the active ones
                        if (activated == null || !fetched.c.equals(activated.c)) {
                            d.e.c.n.m.e_2 activatedStore = config.d_4;
                            activatedStore.b(fetched);
                            activatedStore.a(fetched, false).addOnSuccessListener(config.b, new d.e.c.n.a_2(config));
                        }
                    }
                }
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
        if (remoteConfig != null) {
            fbConfig = remoteConfig.a(channel);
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
