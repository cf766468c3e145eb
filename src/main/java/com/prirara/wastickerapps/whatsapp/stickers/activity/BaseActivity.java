/*
 * Template for the app's activities. onCreate inflates the layout given by getLayoutId, binds
 * views, marks the activity as current for the ad loader and then calls initViews, so bound fields
 * are ready there. onPause and onResume report session changes to the analytics agent.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.adkit.mobile.ads.loader.ActivityTracker;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        ActivityTracker
                .setCurrent(this);
        initViews(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.InstanceHolder
                .INSTANCE
                .onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.InstanceHolder
                .INSTANCE
                .onResume(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}
