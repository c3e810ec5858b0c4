/*
 * Fills a dialog builder for MainActivity with the launcher icon, the disclaimer title and text, a
 * fixed "ok" label and NoOpDialogListener, then calls the builder's b().
 */
package app.ui;

import androidx.appcompat.app.AlertController;

import net.welvitia.golpokothok.MainActivity;
import net.welvitia.golpokothok.R;

public final class DisclaimerRunnable implements Runnable {
    public final MainActivity mainActivity;

    public DisclaimerRunnable(final MainActivity activity) {
       this.mainActivity = activity;
    }

    @Override
    public final void run() {
        // Check whether the MainActivity is still alive and kicking
        if (mainActivity.isFinishing()) {
            // Returning here means no dialog state is built for an activity that is already
            // finishing.
            return;
        }
        c.b.c.i.a builder = new c.b.c.i.a(mainActivity.self);
        AlertController.b_2 params = builder.a;
        params.c = R.mipmap.ic_launcher;
        params.e = params.a.getText(R.string.disclaimer);
        params.g = params.a.getText(R.string.desclaimer_content);
        params.l = false;
        params.h = "ok";
        params.i = NoOpDialogListener.INSTANCE;
        builder.b();
    }
}
