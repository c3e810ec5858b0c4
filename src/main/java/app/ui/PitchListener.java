/*
 * Saves the pitch seek bar's value into SettingsActivity.pitch and the "pitch" preference each
 * time the progress changes.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import net.welvitia.golpokothok.SettingsActivity;

public class PitchListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity settingsActivity;

    public PitchListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is shifted by one, so the stored pitch is never below 1: progress 0 saves 1 and
        // progress 9 saves 10. The fromUser flag z is ignored, so changes made in code are saved
        // too.
        this.settingsActivity.pitch = i + 1;
        SharedPreferences.Editor edit = this.settingsActivity.preferences.edit();
        edit.putInt("pitch", this.settingsActivity.pitch);
        edit.apply();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
