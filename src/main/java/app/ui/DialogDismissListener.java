/*
 * Handles the exit confirmation's button by finishing the Main activity held by the owning
 * MainNavigationListener; the dialog and which values are ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final MainNavigationListener owner;

    public DialogDismissListener(MainNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
