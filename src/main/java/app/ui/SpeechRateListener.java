/*
 * Writes the speech-rate seek bar value to SettingsActivity.speechRate and to the "speechRate"
 * preference on every progress change.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import net.welvitia.golpokothok.SettingsActivity;

public class SpeechRateListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity settingsActivity;

    public SpeechRateListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // One is added so the saved rate starts at 1: progress 0 gives 1 and progress 4 gives 5.
        // apply() writes in the background, and whether the user moved the bar is not checked.
        this.settingsActivity.speechRate = i + 1;
        SharedPreferences.Editor edit = this.settingsActivity.preferences.edit();
        edit.putInt("speechRate", this.settingsActivity.speechRate);
        edit.apply();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
