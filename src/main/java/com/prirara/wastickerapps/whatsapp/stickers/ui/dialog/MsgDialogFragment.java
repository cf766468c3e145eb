/*
 * Builds a simple alert dialog from fragment arguments: a message string, an optional title
 * resource and an OK button that dismisses the fragment.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MsgDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown, or getArguments() returns null here; a
        // missing "title_id" reads as 0, which the check below treats as no title.
        int titleId = getArguments().getInt("title_id");
        String message = getArguments().getString("message");
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> MsgDialogFragment.this.dismiss());

        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.create();
    }
}
