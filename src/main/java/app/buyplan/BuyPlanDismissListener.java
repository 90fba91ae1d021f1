package app.buyplan;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses; the button index is ignored.
 */
public final class BuyPlanDismissListener implements DialogInterface.OnClickListener {

    /**
     * Dismisses the dialog.
     *
     * @param di the dialog that was clicked
     */
    @Override
    public void onClick(DialogInterface di, int i) {
        di.dismiss();
    }
}
