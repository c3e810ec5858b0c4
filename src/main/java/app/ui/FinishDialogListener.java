/*
 * Dialog button handler that finishes MainActivity whichever button index it receives, so a
 * confirmation dialog can close that screen.
 */
package app.ui;

import android.content.DialogInterface;

import net.welvitia.golpokothok.MainActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public FinishDialogListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.mainActivity.finish();
    }
}
