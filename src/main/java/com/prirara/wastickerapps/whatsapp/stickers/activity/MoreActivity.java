/*
 * Runs the More screen. It loads a banner ad, and its click handler sends five views to separate
 * actions: close, share the app, open the developer's store page, email feedback with device
 * details, or show the privacy dialog. Every action except close first logs an analytics event.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.adkit.mobile.ads.loader.AdLoader;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import ads.ids.AdUnitIds;
import com.prirara.wastickerapps.whatsapp.stickers.util.ViewHelper;

import app.promo.StringRes;
import promote.ads.PromoteUtils;

import com.google.android.gms.ads.AdSize;
import common.core.base.app.data.support.util.StickerHelper;

public class MoreActivity extends BaseActivity {


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fills the view with id ad_banner with a standard-size banner.
        AdLoader.loadBanner(this, R.id.ad_banner, AdUnitIds.moreBanner, AdSize.BANNER);
        ViewHelper.setupViews(new View[]{
                this.findViewById(R.id.iv_back)
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @OnClick({R.id.iv_back, R.id.v_share, R.id.v_more, R.id.v_feedback, R.id.v_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.v_share:
                StickerHelper.logEvent(this, "more", "share");
                String shareContent = getString(R.string.more_share_content);

                try {
                    // The share text is the localized message, a newline, then the store listing
                    // address built from this package name. The chooser lets the user pick the
                    // target app, and any failure is only logged.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(StringRes.app_name));
                    shareContent = shareContent + "\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                    this.startActivity(Intent.createChooser(shareIntent, "Share to"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.v_more:
                StickerHelper.logEvent(this, "more", "more");

                try {
                    // If no app can open the link, a toast asks the user to install the store app.
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.install_google_play, Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.v_feedback:
                StickerHelper.logEvent(this, "more", "feedback");
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:support@mail.example"));
                // The subject is a fixed app tag followed by the installed version code, which is
                // read below from the package manager.
                StringBuilder tmp = (new StringBuilder()).append("App: ").append("WA.sticker").append(";v");

                PackageInfo pinfo = null;

                try {
                    pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                i.putExtra(Intent.EXTRA_SUBJECT, tmp.append(pinfo.versionCode).toString());
                // The body starts with the device model and SDK level, then a prompt line for the
                // user's own text.
                i.putExtra(Intent.EXTRA_TEXT, Build.MODEL + "_" + Build.VERSION.SDK_INT + "\r\n" + "My Feedback:");

                // If no email app handles the mailto intent, a toast says so.
                try {
                    this.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this, StringRes.magic_string_email_not_install, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.v_policy:
                StickerHelper.logEvent(this, "more", "policy");
                // The privacy dialog comes from PromoteUtils and is shown over this screen.
                PromoteUtils.showPrivacyDialog(this);
                break;
        }
    }

}
