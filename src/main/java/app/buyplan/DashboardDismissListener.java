/*
 * Dismisses the dialog it is attached to, whichever button is pressed.
 */
package app.buyplan;

import android.content.DialogInterface;

public final class DashboardDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
