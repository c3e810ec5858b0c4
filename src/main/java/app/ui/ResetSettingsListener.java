/*
 * Button handler that resets the settings screen's speech rate and pitch to 10, saves both under
 * "speechRate" and "pitch" with apply(), and then moves the two seek bars to match.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import net.welvitia.golpokothok.SettingsActivity;

public final class ResetSettingsListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ResetSettingsListener(SettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.speechRate=10;
        activity.pitch=10;
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putInt("speechRate", activity.speechRate);
        editor.putInt("pitch", activity.pitch);
        editor.apply();

        // The bar progress is the stored value minus one, so the value 10 shows as progress 9.
        activity.speechRateBar.setProgress(activity.speechRate - 1);
        activity.pitchBar.setProgress(activity.pitch - 1);
    }
}
