/*
 * Runnable that shows the disclaimer dialog on the story names screen. The dialog has the launcher
 * icon, the disclaimer title and text, and one "ok" button wired to the do-nothing listener.
 */
package app.ui;

import androidx.appcompat.app.AlertController;

import c.b.c.i;

import net.welvitia.golpokothok.R;
import net.welvitia.golpokothok.StoryNamesActivity;

public final class StoryNamesDisclaimerRunnable implements Runnable {

    public final StoryNamesActivity activity;

    public StoryNamesDisclaimerRunnable(StoryNamesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skipped once the activity is finishing, so no dialog is built for a closing screen.
        if (!activity.isFinishing()) {
            i.a builder = new i.a(activity.activity);
            AlertController.b_2 params = builder.a;
            params.c = R.mipmap.ic_launcher;
            params.e = params.a.getText(R.string.disclaimer);
            params.g = params.a.getText(R.string.desclaimer_content);
            params.l = false;
            params.h = "ok";
            params.i = EmptyDialogClickListener.INSTANCE;
            builder.b();
        }
    }
}
