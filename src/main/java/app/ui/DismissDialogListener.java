/*
 * Dialog button handler that closes the dialog and then tells the story viewer to speak its next
 * line, so narration carries on once the dialog is gone.
 */
package app.ui;

import android.content.DialogInterface;

import net.welvitia.golpokothok.StoryViewer;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final StoryViewer activity;

    public DismissDialogListener(StoryViewer activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.speakNextLine();
    }
}
