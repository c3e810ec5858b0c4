/*
 * Lets the user adjust and try out speech settings. onCreate loads the stored speech rate and
 * pitch, positions two seek bars from them, attaches listeners to the bars and the speak and reset
 * buttons, starts a TextToSpeech engine and colours the window from the stored theme string. The
 * engine reports back through onInit, which enables the speak button only if Bengali can be set,
 * and onDestroy stops and releases the engine.
 */
package net.welvitia.golpokothok;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import c.b.c.l;

import app.ui.PitchListener;
import app.ui.ResetSettingsListener;
import app.ui.SpeakSampleListener;
import app.ui.SpeechRateListener;

import java.util.Locale;

public class SettingsActivity extends l implements
        TextToSpeech.OnInitListener {

    public SharedPreferences preferences;

    public SeekBar speechRateBar, pitchBar;
    public Button speakButton, resetButton;

    public TextToSpeech speech;

    /**
     * Start at 0 and are overwritten in onCreate from preferences.
     */
    public int pitch = 0, speechRate = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        preferences = getSharedPreferences("settings", MODE_PRIVATE);

        // Both values default to 10 when the key has never been written.
        speechRate = preferences.getInt("speechRate", 10);
        pitch = preferences.getInt("pitch", 10);

        speechRateBar = findViewById(R.id.sBSpeechRate);
        pitchBar = findViewById(R.id.sBPitchRate);

        speakButton = findViewById(R.id.btnSpeak);
        resetButton = findViewById(R.id.btnReset);

        // Bar progress is the stored value minus one, so the default of 10 puts the thumb at 9.
        speechRateBar.setProgress(speechRate - 1);
        pitchBar.setProgress(pitch - 1);

        speechRateBar.setOnSeekBarChangeListener(new SpeechRateListener(this));
        pitchBar.setOnSeekBarChangeListener(new PitchListener(this));

        speakButton.setOnClickListener(new SpeakSampleListener(this));
        resetButton.setOnClickListener(new ResetSettingsListener(this));

        // Passing this as the listener makes the engine call onInit once it is ready, and onInit
        // touches speakButton, so the button must already be assigned here.
        speech = new TextToSpeech(this, this);

        SharedPreferences themeSettings = getBaseContext()
                .getSharedPreferences("ThemeColors", MODE_PRIVATE);

        // The stored theme is one string split on ", " into a name, six integers and a font size;
        // fewer than eight pieces or a non-numeric piece throws while parsing.
        String theme = themeSettings.getString("currentTheme",
                "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16");
        String[] colorStrings = theme.split(", ");
        String themeName = colorStrings[0];

        int[] colors = new int[] {
                Integer.parseInt(colorStrings[1]), Integer.parseInt(colorStrings[2]),
                Integer.parseInt(colorStrings[3]), Integer.parseInt(colorStrings[4]),
                Integer.parseInt(colorStrings[5]), Integer.parseInt(colorStrings[6])
        };
        int fontSize = Integer.parseInt(colorStrings[7]);

        // Index 0 of the parsed integers paints the root view and index 2 the status bar below.
        getWindow().getDecorView().getRootView().setBackgroundColor(colors[0]);

        r().l(new ColorDrawable(colors[1]));
        r().n(false);
        r().n(true);

        Window window = this.getWindow();

        // The status bar colour only takes effect while the window draws system bar backgrounds
        // and translucent status is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(colors[2]);

    }

    @Override
    public void onDestroy() {
        // The engine is stopped before shutdown so that speech in progress ends before its
        // resources are released.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Called to signal the completion of the TextToSpeech engine
     * initialization.
     * 
     * @param status {@link TextToSpeech#SUCCESS} or
     *            {@link TextToSpeech#ERROR}.
     * @see android.speech.tts.TextToSpeech.OnInitListener#onInit(int)
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(new Locale("BN"));
            // If Bengali data is missing or unsupported, the speak button keeps its layout state.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not
                // supported.
            }
            else {
                this.speakButton.setEnabled(true);
            }
        } else {
            Toast.makeText(getBaseContext(), "TTS Engine Initilization Failed!",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is handled the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
