package app.buyplan;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog sheet;

    /**
     * Constructs a SheetDismissClickListener that dismisses the provided BottomSheetDialog when the associated view is clicked.
     *
     * @param sheet the BottomSheetDialog to dismiss
     * @param variant the listener variant
     */
    public SheetDismissClickListener(BottomSheetDialog sheet, int variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View it) {
        final BottomSheetDialog sheet = this.sheet;
        // Both branches only dismiss the sheet, so the variant value does not change what a click
        // does.
        switch (this.variant) {
            case 0:
                sheet.dismiss();
                break;
            default:
                sheet.dismiss();
                break;
        }
    }
}
