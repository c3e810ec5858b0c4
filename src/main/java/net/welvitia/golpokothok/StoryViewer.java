/*
 * Shows one story as a scrolling list of lines, reads it aloud line by line with TextToSpeech, and
 * lets the reader bookmark lines and change the screen's colors. onCreate takes the lastPosition
 * bookmark from the launching intent, calls d.b.b.c.a.l with the md5 of the story path, and reads
 * storyLines from the file "t" in the files directory. It then builds a Firebase app indexing
 * Thing from the title and the first lines, asks the system to check TTS voice data, and sets up
 * the banner ad view. speakFrom and speakNextLine share currentIndex, speaking and speechTimer,
 * and each timer finish calls speakNextLine again. onPause writes the reading position to the
 * "settings" preferences, and onResume reads it back after a pause.
 */
package net.welvitia.golpokothok;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import c.b.c.l;

import com.google.android.gms.ads.AdView;
import com.google.firebase.appindexing.internal.Thing;

import d.b.b.b.h.g.l2;
import d.b.b.b.l.i;
import d.b.d.m.e_2;
import d.b.d.m.g.r;

import app.ui.BookmarkItem;
import app.ui.StoryLineAdapter;
import app.ui.ThemeConfig;
import app.ui.TtsInitListener;
import app.ui.DismissDialogListener;
import app.ui.IndexingFailureListener;
import app.ui.IndexingSuccessListener;
import app.ui.InstallTtsListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class StoryViewer extends l{

    /**
     * One entry per line of the story file, in file order; both the list adapter and speakNextLine
     * read it.
     */
    public ArrayList<String> storyLines = new ArrayList<>();
    /**
     * Name, path, id and lineNumber of the story being shown; onCreate refreshes the name from the
     * search index, and onResume replaces the whole object after a pause.
     */
    public BookmarkItem lastPosition;
    public Context context = this;
    public SharedPreferences settings;
    public ListView listView;
    public ThemeConfig theme;
    /**
     * Calls speakNextLine about one second after each start; speakFrom cancels it before a new
     * reading begins.
     */
    public CountDownTimer speechTimer;
    /**
     * speakFrom sets it and both Stop Listening items clear it; speakNextLine does nothing while
     * it is false.
     */
    public boolean speaking;
    /**
     * Index of the next line to speak; it equals storyLines.size() once the last line has been
     * queued.
     */
    public int currentIndex;
    public AdView adView;
    public AdapterView.AdapterContextMenuInfo contextMenuInfo;
    /**
     * Stored in tenths: speakFrom passes pitch / 10 to the engine, so a saved 15 becomes 1.5.
     */
    public double pitch = 0;
    public double speechRate = 0;
    public TextToSpeech tts;
    /**
     * Only read here; speakFrom does nothing beyond setting its fields while this is false.
     */
    public boolean ttsAvailable;
    /**
     * Set by onPause so that onResume reloads lastPosition from settings instead of keeping the
     * intent's copy.
     */
    public boolean paused = false;
    /**
     * True only when the voice-data check returned CHECK_VOICE_DATA_PASS; otherwise speakFrom
     * offers the install dialog.
     */
    public boolean dataChecked;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0, 1 and 2 are the values onOptionsItemSelected switches on.
        menu.add(0, 0,0, "Listen");
        menu.add(0, 1,1, "Stop Listening");
        menu.add(0, 2,2, "Customize Theme");
        return true;
    }

    //Adding the default click behavior using a switch statement
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case 0:
                speakFrom(0, lastPosition.storyPath.startsWith("3") ? "en" : "bn" );
                return true;
            case 1:
                if(tts != null && tts.isSpeaking()) {
                    tts.stop();
                }
                // Clearing the flag also ends the chain: the next timer finish sees it false and
                // speaks nothing.
                speaking = false;
                return true;
            case 2:
                startActivity(new Intent(context, ThemeActivity.class));
                return true;
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //adding behaviour for Android back button
    @Override
    public void onBackPressed() {
        // The engine is stopped and shut down before r.b() runs, so speech ends as soon as the
        // user leaves.
        if(tts != null) {
            if(tts.isSpeaking())
                tts.stop();
            tts.shutdown();
        }
        r.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_viewer);// Set the layout
        listView = findViewById(R.id.lvItems);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        // Both values are stored as ints and default to 0; speakFrom divides them by 10.
        speechRate = settings.getInt("speechRate", 0);
        pitch = settings.getInt("pitch", 0);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        if(b != null) {
            // Without this extra, lastPosition stays null, story loading is skipped and storyLines
            // stays empty.
            if(intent.hasExtra("lastPosition")) {
                lastPosition = b.getParcelable("lastPosition");
            }
        }

        if(lastPosition != null) {
            // The name comes from the index entry that matches both path and id; if no entry
            // matches, the name passed in is kept.
            ArrayList<BookmarkItem> items = SearchActivity.loadIndex(context);
            for (BookmarkItem i : items)
                if (i.storyPath.equals(lastPosition.storyPath) && i.storyId.equals(lastPosition.storyId)) {
                    lastPosition.storyName = i.storyName;
                    break;
                }

            setTitle(lastPosition.storyName);

            String fileName = lastPosition.storyPath;
            String id = lastPosition.storyId;
            // Clearing the files directory first means any "t" read below was written after this
            // point.
            MainActivity.clearFilesDir(context);
            // The path goes in as its md5 hex, with the files-directory path and the id as an int;
            // a non-numeric id throws NumberFormatException here.
            d.b.b.c.a.l(context, MainActivity.md5Hex(fileName), context.getFilesDir().getPath() + File.separator, Integer.parseInt(id));
            try {
                FileInputStream fileInputStream = context.openFileInput("t");
                InputStreamReader isr = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(isr);
                String s;
                // Each line becomes one list row; lines read before a failure stay in storyLines.
                while ((s = bufferedReader.readLine()) != null) {
                    storyLines.add(s);
                }
                bufferedReader.close();
            }
            catch (Exception e) {
                // On any read failure the file named after the story path is removed and the trace
                // printed, and the screen still opens with the lines already read.
                File file = new File(context.getFilesDir().getPath() + File.separator + fileName);
                file.delete();
                e.printStackTrace();
            }
            // The same file is removed on success too, and the directory is cleared again.
            File file = new File(context.getFilesDir().getPath() + File.separator + fileName);
            file.delete();
            MainActivity.clearFilesDir(context);


            // The description joins up to the first four lines with " / ". Lines A, B, C, D, E
            // give "A / B / C / D". An empty list gives "".
            String description = storyLines.isEmpty() ? "" : storyLines.get(0);
            if(storyLines.size() > 1) {
                description += " / " + storyLines.get(1);
                if(storyLines.size() > 2) {
                    description += " / " + storyLines.get(2);
                    if (storyLines.size() > 3) description += " / " + storyLines.get(3);
                }
            }

            e_2.a builder = new e_2.a();
            String title = lastPosition.storyName;
            // A missing story name stops onCreate with a NullPointerException before anything is
            // indexed.
            if (title == null) {
                throw new NullPointerException("null reference");
            } else {
                builder.a("name", title);
            }
            // The link carries the story path and id as query text, joined by "&".
            String url = "http://stories.example/applications/app.html?" + lastPosition.storyPath + "&" + lastPosition.storyId;
            builder.c = url;
            builder.a("description", description);

            Thing thing = new Thing(new Bundle(builder.a_3), new d.b.d.m.g.c_2(l2.h().e(), l2.h().f(), l2.h().g(), new Bundle(), null), builder.c, builder.b);

            d.b.d.m.a appIndex = null;
            // One shared instance is kept in a static WeakReference and looked up under the class
            // lock, so concurrent callers reuse it; a new r is made from the application context
            // only when the reference is absent or cleared.
            synchronized (d.b.d.m.a.class) {
                WeakReference<d.b.d.m.a> weakReference = d.b.d.m.a.a;
                if (weakReference != null) appIndex = weakReference.get();
                if (appIndex == null) {
                    appIndex = new r(context.getApplicationContext());
                    d.b.d.m.a.a = new WeakReference<>(appIndex);
                }
            }

            // IndexingSuccessListener and IndexingFailureListener are attached to the returned
            // task; onCreate does not wait for either.
            i task = appIndex.a(thing);
            task.d(IndexingSuccessListener.INSTANCE);
            task.b(IndexingFailureListener.INSTANCE);
        }

        // The check runs even when no story was loaded; its result comes back to onActivityResult
        // with request code 0, and that is where the engine is created.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, 0);


        // A one-second countdown whose ticks are ignored; because speakNextLine restarts it, a
        // reading checks the engine about once a second.
        speechTimer = new CountDownTimer(1000, 500) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                speakNextLine();
            }
        };

        // Load an ad into the AdMob banner view.
        adView = findViewById(R.id.storyAdView);
        d.b.b.b.a.e_2.a adRequestBuilder = new d.b.b.b.a.e_2.a();
        d.b.b.b.a.e_2 adRequest = new d.b.b.b.a.e_2(adRequestBuilder);
        adView.a(adRequest);
        // The view is made visible only from this listener's callback.
        adView.setAdListener(new d.b.b.b.a.c_2() {
            @Override
            public void e() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // The adapter built here comes after storyLines is filled, and applyTheme also scrolls to
        // lastPosition.lineNumber.
        applyTheme();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset on every result, so a failed recheck clears an earlier pass.
        dataChecked = false;
        if (requestCode == 0) {
            // create the TTS engine if needed
            if (tts == null)    tts = new TextToSpeech(this, new TtsInitListener(this));
            // The engine is created whatever the result; any code other than a pass leaves
            // dataChecked false.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // voice data is installed and available
                dataChecked = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // After a pause, the position onPause just saved is read back, so the list reopens at the
        // first visible row.
        if(paused)
            lastPosition = MainActivity.loadLastPosition(settings);
        // Reapplying picks up theme changes made in ThemeActivity and rebuilds the list adapter.
        applyTheme();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // However the screen ends, the reading timer and the speech engine go with it.
        speechTimer.cancel();
        if(tts != null) tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {//what happens when the app pauses not necessarily closes
        SharedPreferences.Editor editor = settings.edit();
        // Fields are joined with "' " in bookmark order: name, path, id, then the first visible
        // row. Story "Tale", path "3a", id "7", scrolled to row 12 saves "Tale' 3a' 7' 12".
        editor.putString("lastPosition", lastPosition.storyName + "' " + lastPosition.storyPath + "' " + lastPosition.storyId + "' " + listView.getFirstVisiblePosition());
        editor.apply();
        paused = true;
        super.onPause();
    }

    public final void speakFrom(int index, String lang) {
        // The index is stored before any check, so a later speakNextLine call starts from here
        // even if speech cannot start now.
        currentIndex = index;
        speaking = true;
        // A reading already under way must not keep its own timer running beside the new one.
        speechTimer.cancel();
        // lang is a bare language code ("en" or "bn" from the callers), so the locale has no
        // country.
        Locale locale = new Locale(lang);

        // Without an available engine the method returns quietly, and no timer is started.
        if(ttsAvailable) {
            Log.d("sss", "tts available");
            if (tts.isSpeaking()) {
                tts.stop();
            }

            // Any result other than LANG_AVAILABLE shows the language_not_available toast, and
            // nothing is spoken.
            if(tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                tts.setLanguage(locale);
                // A stored rate of 10 becomes 1.0; pitch is scaled the same way.
                tts.setSpeechRate((float) (speechRate / 10));
                tts.setPitch((float) (pitch / 10));

                // Only the first line is spoken from here; speakNextLine keeps the timer chain
                // going after that.
                if(dataChecked)
                    speakNextLine();
                else {
                // missing data, offer to install it
                    c.b.c.i.a dialog = new c.b.c.i.a(context);
                    // The dialog is filled with a title, a message and two labelled choices, and
                    // each choice's listener is given this activity.
                    dialog.a.e = "Alert!!";
                    dialog.a.g = "Text to Speech Data not available";
                    dialog.a.h = "Download language data";
                    dialog.a.i = new InstallTtsListener(this);
                    dialog.a.j = "Listen from online";
                    dialog.a.k = new DismissDialogListener(this);
                    dialog.b();
                }
            }
            else Toast.makeText(context, R.string.language_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the engine is idle, this speaks currentIndex, scrolls to it and advances. While the
     * engine is still busy the index stays put and the timer is rearmed. Past the last line, as in
     * an empty story, it does nothing.
     */
    public final void speakNextLine() {
        // After the last line, currentIndex equals the size, which ends the chain here.
        if(speaking && currentIndex < storyLines.size()) {
            // While a line is still being spoken nothing is queued, because QUEUE_FLUSH would cut
            // it off; the timer below retries later.
            if (!tts.isSpeaking()) {
                String toSpeak = storyLines.get(currentIndex);
                Log.d("sss", "tts is speaking");
                // The activity's hash code is used as the utterance id.
                tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, this.hashCode() + "");
                // Selecting the row keeps the line being spoken in view.
                listView.setSelection(currentIndex);
                currentIndex++;
            }

            // With 3 lines, speaking index 2 makes currentIndex 3, so the timer is not restarted
            // and the reading stops.
            if(currentIndex < storyLines.size()) {
                speechTimer.start();
            }
        }

    }

    public final void applyTheme() {
        SharedPreferences colorPrefs = context.getSharedPreferences("ThemeColors", MODE_PRIVATE);
        // Split on ", ": index 0 is the name, 1 to 6 the colors, 7 the text size; fewer than eight
        // fields throws ArrayIndexOutOfBoundsException.
        String colorString = colorPrefs.getString("currentTheme", "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16");
        String[] colorsString = colorString.split(", ");
        int[] colors = new int[6];
        for(int i = 0; i < 6; i++) {
            colors[i] = Integer.parseInt(colorsString[i+1]);
        }
        theme = new ThemeConfig(colorsString[0], colors, Integer.parseInt(colorsString[7]));

        // colors[0] paints the root view, colors[1] goes to r().l as a drawable and colors[2] to
        // the status bar; the adapter gets the whole theme.
        getWindow().getDecorView().getRootView().setBackgroundColor(theme.colors[0]);
        r().l(new ColorDrawable(theme.colors[1]));
        r().n(false);
        r().n(true);

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setStatusBarColor only takes effect with system bar backgrounds drawn and translucent
        // status cleared, which is why the flags are set first.
        window.setStatusBarColor(theme.colors[2]);

        // A new adapter on each call means the list reflects the latest theme and storyLines.
        StoryLineAdapter adapter = new StoryLineAdapter(storyLines, context, theme);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);// Long press to see context menu

        //Scroll to page where the user left off
        int index = Integer.parseInt(lastPosition.lineNumber);
        // Keeps the first child's offset so the restored row sits at the same height; before
        // layout there is no child, and the row goes to the top.
        View v = listView.getChildAt(0);
        int top = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
        listView.setSelectionFromTop(index, top);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the story list gets these items; ids 0 to 2 are what onContextItemSelected tests.
        if(v.getId() == R.id.lvItems) {
            menu.setHeaderTitle("Options");
            menu.add(0, 0, 0, "Add Bookmark");
            menu.add(0, 1, 1, "Listen from here");
            menu.add(0, 2, 2, "Stop Listening");
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        int index = item.getItemId();

        // Carries the long-pressed row's adapter position, which both bookmarking and Listen from
        // here use.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        contextMenuInfo = info;
        if(index == 0)
        {// If Add bookmark is pressed
            int lineNumber = info.position;
            // Same "' " format that onPause saves, with the pressed row as the line number.
            String presentPosition = lastPosition.storyName + "' " + lastPosition.storyPath + "' " + lastPosition.storyId + "' " + lineNumber;
            // All bookmarks live in one string separated by "!", as in "A' p' 1' 4!B' q' 2' 9"; a
            // repeat is found by an exact match of a whole entry.
            String bookmarkString = settings.getString("bookmarks", null);
            SharedPreferences.Editor editor = settings.edit();
            if(bookmarkString != null && bookmarkString.length() > 0)// If there are already some bookmarks
            {
                boolean exists = false;
                for(String s : bookmarkString.split("!")) {
                    if (s.equals(presentPosition)) {
                        exists = true;
                        break;
                    }
                }
                if(exists) {
                    Toast.makeText(context, "Bookmark already exists", Toast.LENGTH_SHORT).show();
                    // Returning here skips apply, so nothing is written for a duplicate.
                    return true;
                } else {
                    bookmarkString += "!" + presentPosition;
                    editor.putString("bookmarks", bookmarkString);
                }
            } else { // there are no bookmarks in the settings file
                // An absent or empty list starts with the entry alone, so no leading "!" is
                // written.
                editor.putString("bookmarks", presentPosition);
            }

            editor.apply();
            Toast.makeText(context, "Bookmark Saved Successfully", Toast.LENGTH_LONG).show();
        } else if(index == 1) {
            // Same language rule as the Listen menu item, but reading starts at the pressed row.
            if(lastPosition.storyPath.startsWith("3"))
                speakFrom(contextMenuInfo.position, "en");
            else
                speakFrom(contextMenuInfo.position, "bn");
        } else if(index == 2) {
            if(tts != null && tts.isSpeaking()) {
                tts.stop();
            }
            // Clearing the flag stops the timer chain at its next finish.
            speaking = false;

        }
        return true;
    }
}
