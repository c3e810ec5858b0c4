/*
 * Button handler that previews the current settings by speaking a fixed Bengali sample sentence
 * through the settings activity's text-to-speech engine.
 */
package app.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

import net.welvitia.golpokothok.SettingsActivity;

public final class SpeakSampleListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SpeakSampleListener(SettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Stored values are tenths, so 10 becomes 1.0, the normal pitch and rate. QUEUE_FLUSH
        // drops any sample that is still playing.
        activity.speech.setPitch(activity.pitch / 10f);
        activity.speech.setSpeechRate(activity.speechRate / 10f);
        activity.speech.speak("Example Studio এর পক্ষ থেকে আপনাকে স্বাগতম। ভাষা পরিক্ষা করার জন্য এটা একটা উদাহরণ।", TextToSpeech.QUEUE_FLUSH, null);
    }
}
