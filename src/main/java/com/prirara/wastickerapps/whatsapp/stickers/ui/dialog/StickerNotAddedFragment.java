/*
 * Shows the message displayed when adding a sticker pack fails, with an OK button that dismisses
 * and a second button that opens a Play Store page. Which page is chosen depends on which of two
 * packages is installed on the device; openStoreLink launches the link restricted to the store app
 * and falls back to a toast.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.prirara.wastickerapps.whatsapp.stickers.R;

import common.core.base.app.data.support.util.StickerHelper;

public class StickerNotAddedFragment extends DialogFragment {

    public final void openStoreLink(String storeLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(storeLink));
        // Restricting the intent to the store package means no browser handles the link; if that
        // app is missing, startActivity throws and the catch shows a toast instead.
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> StickerNotAddedFragment.this.dismiss())
                .setNeutralButton(R.string.add_pack_fail_prompt_update_play_link, (dialog, which) -> {
                    // The click can arrive after the fragment is detached, when there is no
                    // activity to query.
                    if (getActivity() == null) {
                        return;
                    }
                    PackageManager pm = getActivity().getPackageManager();
                    boolean isWhatsAppInstalled = StickerHelper.isPackageInstalled("com.whatsapp", pm);
                    boolean isWba = StickerHelper.isPackageInstalled("com.whatsapp.w4b", pm);
                    // Both installed opens the developer page covering both; exactly one installed
                    // opens that package's page; with neither installed the click opens nothing.
                    if (isWhatsAppInstalled && isWba) {
                        openStoreLink("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.");
                    } else if (isWhatsAppInstalled) {
                        openStoreLink("http://play.google.com/store/apps/details?id=com.whatsapp");
                    } else if (isWba) {
                        openStoreLink("http://play.google.com/store/apps/details?id=com.whatsapp.w4b");
                    }
                })
                .create();
    }
}
