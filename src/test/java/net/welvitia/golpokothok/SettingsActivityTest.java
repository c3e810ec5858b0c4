/*
 * Checks SettingsActivity's speech controls. The rate and pitch bars save to preferences as they
 * move, and the speak button is enabled only once the engine initialises with Bengali (bn-BD)
 * available. Reset writes the defaults back, and a failed engine shows a toast.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void barsAreSavedSpeakWorksOnceBengaliIsAvailableAndResetRestores() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SeekBar rate = settings.findViewById(R.id.sBSpeechRate);
        SeekBar pitch = settings.findViewById(R.id.sBPitchRate);
        Button speak = settings.findViewById(R.id.btnSpeak);
        // Bar progress is one less than the stored value: progress 9 stands for the default 10, as
        // the reset check below also shows.
        assertEquals(9, rate.getProgress());
        assertFalse(speak.isEnabled());

        rate.setProgress(14);
        pitch.setProgress(4);
        // The plus-one offset again: progress 14 is stored as 15, and progress 4 as 5.
        assertEquals(15, settings.preferences.getInt("speechRate", 0));
        assertEquals(5, settings.preferences.getInt("pitch", 0));

        // Robolectric's speech shadow treats a language as available only after it is added, so
        // Bengali is registered before onInit is fired by hand.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        shadowOf(settings.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(speak.isEnabled());
        speak.performClick();
        // The sample text is checked only by its opening words.
        assertTrue(shadowOf(settings.speech).getLastSpokenText().startsWith("Example Studio"));

        settings.findViewById(R.id.btnReset).performClick();
        assertEquals(10, settings.preferences.getInt("speechRate", 0));
        assertEquals(10, settings.preferences.getInt("pitch", 0));
        assertEquals(9, rate.getProgress());
        assertEquals(9, pitch.getProgress());
    }

    @Test
    public void speakStaysOffWithoutBengaliAndAFailedEngineSaysSo() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // No language was added in this test, so a successful init alone leaves speak disabled.
        shadowOf(settings.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(settings.findViewById(R.id.btnSpeak).isEnabled());
        // An ERROR init shows a toast, whose text is matched exactly as the activity writes it.
        shadowOf(settings.speech).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("TTS Engine Initilization Failed!", ShadowToast.getTextOfLatestToast());
    }
}
