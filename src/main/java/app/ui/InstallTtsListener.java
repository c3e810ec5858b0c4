/*
 * Dialog button handler that opens the platform's text-to-speech data installer from the story
 * viewer activity and then closes the dialog. It is used when the speech engine needs voice data
 * installed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import net.welvitia.golpokothok.StoryViewer;

public final class InstallTtsListener implements DialogInterface.OnClickListener {

    public final StoryViewer activity;

    public InstallTtsListener(StoryViewer activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent installIntent = new Intent();
        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        activity.startActivity(installIntent);
        dialog.dismiss();
    }
}
