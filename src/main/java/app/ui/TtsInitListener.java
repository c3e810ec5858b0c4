/*
 * Receives the text-to-speech engine's start result for the story viewer. On success it marks
 * speech as available and asks the engine to check its voice data, with request code 0. On error
 * it marks speech as unavailable and shows a long toast. Any other status leaves the flag
 * untouched.
 */
package app.ui;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import net.welvitia.golpokothok.StoryViewer;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final StoryViewer activity;

    public TtsInitListener(StoryViewer activity) {

        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            activity.ttsAvailable = true;
            Intent checkTTSIntent = new Intent();
            checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            activity.startActivityForResult(checkTTSIntent, 0);

        } else if (status == TextToSpeech.ERROR) {
            activity.ttsAvailable = false;
            Toast.makeText(activity.context, "Text to speech not started", Toast.LENGTH_LONG).show();
        }
    }
}
