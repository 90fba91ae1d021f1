package app.buyplan;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses; the button index is ignored.
 */
public final class BuyPlanDismissListener implements DialogInterface.OnClickListener {

    /**
     * Dismisses the dialog.
     *
     * @param dialog the dialog that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
