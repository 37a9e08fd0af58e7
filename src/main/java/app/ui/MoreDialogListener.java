/*
 * When the dialog is shown, finds its three text views and wires them. One opens a Telegram web
 * link. One opens the developer page in the store app, and in a browser if no store app can handle
 * it. The last one dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsalia.sahihmoslim.Main;
import com.alsalia.sahihmoslim.R;

public class MoreDialogListener implements DialogInterface.OnShowListener {
    public final Main activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public MoreDialogListener(Main activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dlg) {
        // The lookups run in onShow, after the content view exists; each cast assumes dialog_more
        // holds rey TextViews under these ids, and a missing id gives null, so the
        // setOnClickListener calls below would throw.
        com.rey.material.widget.TextView textExe = (com.rey.material.widget.TextView) dialog.findViewById(R.id.text_exe);
        com.rey.material.widget.TextView txtTel = (com.rey.material.widget.TextView) dialog.findViewById(R.id.txt_tel);
        com.rey.material.widget.TextView txtMore = (com.rey.material.widget.TextView) dialog.findViewById(R.id.txt_more);

        txtTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent telg = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                activity.startActivity(telg);
            }
        });

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme needs a store app; if none is installed, startActivity throws
                // ActivityNotFoundException, and the catch opens the same developer id as a web
                // page instead.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://developer?id=Example+Developer")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer" +
                                    "?id=Example+Developer")));
                }
            }
        });

        textExe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing closes only this dialog; Main stays open.
                dialog.dismiss();
            }
        });
    }
}
