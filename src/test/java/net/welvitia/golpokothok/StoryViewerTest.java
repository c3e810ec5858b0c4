/*
 * Tests StoryViewer, the screen that lists a story's lines and reads them aloud. Helpers open the
 * viewer with a BookmarkItem in the lastPosition extra. They fake a long press by handing
 * onContextItemSelected a menu item that carries an AdapterContextMenuInfo, and they start the
 * speech engine by answering its voice-data check before and after onInit. The tests cover heading
 * colours, saving and restoring the reading position, app indexing, bookmarks, line-by-line
 * reading and stopping, a missing language or missing voice data, and engine shutdown on back or
 * destroy.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BookmarkItem;

import com.google.firebase.appindexing.internal.Thing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
    /**
     * Name of the story at path 3; tests open it with an empty name, so this value must come from
     * the story index.
     */
    static final String KEEPER = "The Lighthouse Keeper";

    /**
     * Returns the controller rather than the activity, so tests can drive pause, resume and
     * destroy; an empty name makes the viewer take its title from the index, as the first test
     * shows.
     */
    static ActivityController<StoryViewer> open(String name, String path, String id, String line) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryViewer.class)
                .putExtra("lastPosition", new BookmarkItem(name, path, id, line));
        return Robolectric.buildActivity(StoryViewer.class, intent).setup();
    }

    /**
     * Builds the row straight from the adapter, so its colours can be read without a layout pass.
     */
    static TextView row(StoryViewer viewer, int position) {
        ListView list = viewer.findViewById(R.id.lvItems);
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void showsTheStoryLinesUnderItsIndexedNameWithTheHeadingHighlighted() {
        // Path 0 with id 1 is the golden feather story; its five rows include the heading at row
        // 0.
        StoryViewer viewer = open("", "0", "1", "0").get();
        assertEquals("সোনালি পালক The Golden Feather", viewer.getTitle().toString());
        ListView list = viewer.findViewById(R.id.lvItems);
        assertEquals(5, list.getAdapter().getCount());

        TextView heading = row(viewer, 0);
        assertEquals("সোনালি পালক", heading.getText().toString());
        // -8825528 is the fourth colour in ThemeActivityTest's DEFAULT string, the highlight; the
        // heading gets it with white text (-1), while other lines get black text (-16777216).
        assertEquals(-8825528, ((ColorDrawable) heading.getBackground()).getColor());
        assertEquals(-1, heading.getCurrentTextColor());
        TextView line = row(viewer, 1);
        assertEquals("নদীর ধারে এক জেলে একটি সোনালি পালক কুড়িয়ে পেল।", line.getText().toString());
        assertEquals(-16777216, line.getCurrentTextColor());
    }

    @Test
    public void savesTheFirstVisibleLineOnPauseReturnsToItAndIndexesTheStory() {
        ActivityController<StoryViewer> controller = open("", "3", "0", "0");
        StoryViewer viewer = controller.get();
        ListView list = viewer.findViewById(R.id.lvItems);
        // The looper is idled so the selection takes effect before pause reads the first visible
        // row.
        list.setSelection(12);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        assertEquals(KEEPER + "' 3' 0' 12", viewer.settings.getString("lastPosition", null));

        // Scrolling back to row 0 before resume shows that the restored position comes from the
        // saved value, not from the list staying put.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getFirstVisiblePosition());

        // The last recorded Thing is taken as the one this viewer indexed.
        ArrayList<Thing> indexed = d.b.d.m.g.r.indexed;
        Thing thing = indexed.get(indexed.size() - 1);
        ArrayList<String> lines = viewer.storyLines;
        assertEquals(KEEPER, thing.properties.getString("name"));
        // The url carries path and id after the query mark, joined by an ampersand, the same form
        // StoryNamesActivityTest opens as a link.
        assertEquals("http://stories.example/applications/app.html?3&0", thing.url);
        // The description is the first four story lines joined by " / ".
        assertEquals(String.join(" / ", lines.subList(0, 4)), thing.properties.getString("description"));
    }

    /**
     * Builds a menu item with this id whose menu info names the long-pressed row, so
     * onContextItemSelected runs without a real context menu; in these tests id 0 adds a bookmark
     * and id 1 starts reading at that row.
     */
    static MenuItem longPressItem(int id, int position) {
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
    }

    @Test
    public void addBookmarkStoresTheLineOnce() {
        StoryViewer viewer = open("", "1", "0", "0").get();
        viewer.onContextItemSelected(longPressItem(0, 2));
        // Bookmarks use the same apostrophe-separated form as the saved position, and a second one
        // is appended after "!".
        String stored = "পুরনো বাড়ি The Old House' 1' 0' 2";
        assertEquals(stored, viewer.settings.getString("bookmarks", null));
        viewer.onContextItemSelected(longPressItem(0, 3));
        assertEquals(stored + "!" + "পুরনো বাড়ি The Old House' 1' 0' 3", viewer.settings.getString("bookmarks", null));

        viewer.onContextItemSelected(longPressItem(0, 2));
        assertEquals("Bookmark already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(stored + "!" + "পুরনো বাড়ি The Old House' 1' 0' 3", viewer.settings.getString("bookmarks", null));
    }

    /** Answers the engine's voice-data check that the viewer asked for. */
    static void answerVoiceCheck(StoryViewer viewer, int result) {
        // Takes the next activity started for a result, checks that it is the voice-data check,
        // and hands the result code back to the viewer as the engine would.
        Intent check = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(viewer).receiveResult(check, result, null);
    }

    /** Starts the viewer's engine; its voice-data checks give this result. */
    static StoryViewer startEngine(StoryViewer viewer, int voiceData) {
        // One check is answered before onInit and one after; each answer uses up one started
        // intent, so both must be answered for later reads to find the right intent.
        answerVoiceCheck(viewer, voiceData);
        shadowOf(viewer.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        answerVoiceCheck(viewer, voiceData);
        return viewer;
    }

    /** Opens the story with a started engine whose voice-data checks give this result. */
    static StoryViewer openWithEngine(String path, int voiceData) {
        return startEngine(open("", path, "0", "0").get(), voiceData);
    }

    /**
     * Moves the main looper this many simulated seconds forward, running delayed tasks such as
     * reading the next line.
     */
    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void listenReadsLineByLineInTheStoryLanguageUntilStopped() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        StoryViewer viewer = openWithEngine("1", TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        ShadowTextToSpeech engine = shadowOf(viewer.tts);

        assertTrue(shadowOf(viewer).clickMenuItem(0));
        assertEquals("bn", engine.getCurrentLanguage().getLanguage());
        assertEquals(viewer.storyLines.get(0), engine.getLastSpokenText());
        waitSeconds(1);
        assertEquals(viewer.storyLines.get(1), engine.getLastSpokenText());

        viewer.onContextItemSelected(longPressItem(1, 3));
        assertEquals(viewer.storyLines.get(3), engine.getLastSpokenText());
        waitSeconds(1);
        assertEquals(viewer.storyLines.get(4), engine.getLastSpokenText());
        waitSeconds(3);
        assertEquals(4, engine.getSpokenTextList().size());

        viewer.onContextItemSelected(longPressItem(1, 0));
        viewer.onContextItemSelected(longPressItem(2, 0));
        shadowOf(viewer).clickMenuItem(0);
        shadowOf(viewer).clickMenuItem(1);
        waitSeconds(3);
        // Only two more texts are spoken across these reading and stop calls, and nothing more in
        // the three seconds that follow.
        assertEquals(6, engine.getSpokenTextList().size());
    }

    @Test
    public void englishStoriesUseEnglishAndAMissingLanguageSaysSo() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        // Path 3 is an English story, and with en-US available it is read in English.
        StoryViewer english = openWithEngine("3", TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        shadowOf(english).clickMenuItem(0);
        assertEquals("en", shadowOf(english.tts).getCurrentLanguage().getLanguage());
        assertEquals(english.storyLines.get(0), shadowOf(english.tts).getLastSpokenText());

        // Only en-US was added, so the Bengali story at path 0 speaks nothing and shows the
        // language-not-available toast.
        StoryViewer bengali = openWithEngine("0", TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        shadowOf(bengali).clickMenuItem(0);
        assertNull(shadowOf(bengali.tts).getLastSpokenText());
        assertEquals(bengali.getString(R.string.language_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingVoiceDataOffersTheDownloadOrReadsOnline() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        // When the voice-data check fails, listen first asks through an alert dialog.
        StoryViewer viewer = openWithEngine("0", TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        shadowOf(viewer).clickMenuItem(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert!!", shadowOf(dialog).getTitle().toString());
        // The positive button starts the engine's install-data action and reads nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(viewer).getNextStartedActivity().getAction());
        assertNull(shadowOf(viewer.tts).getLastSpokenText());

        shadowOf(viewer).clickMenuItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(viewer.storyLines.get(0), shadowOf(viewer.tts).getLastSpokenText());
    }

    @Test
    public void backShutsTheEngineDownAndClosesAndThemeOptionOpensThemeActivity() {
        StoryViewer viewer = openWithEngine("0", TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        // Menu item 2 opens ThemeActivity.
        shadowOf(viewer).clickMenuItem(2);
        assertEquals(ThemeActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        // Back shuts the engine down as well as finishing the screen.
        viewer.onBackPressed();
        assertTrue(shadowOf(viewer.tts).isShutdown());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aMissingStoryShowsNoLinesAndListenReadsNothing() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        // No story exists at path 9, so the list is empty and listen has no line to speak.
        StoryViewer viewer = openWithEngine("9", TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertEquals(0, ((ListView) viewer.findViewById(R.id.lvItems)).getAdapter().getCount());
        shadowOf(viewer).clickMenuItem(0);
        assertNull(shadowOf(viewer.tts).getLastSpokenText());
    }

    @Test
    public void destroyingTheScreenStopsTheReadingAndShutsTheEngineDown() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        ActivityController<StoryViewer> controller = open("", "1", "0", "0");
        StoryViewer viewer = startEngine(controller.get(), TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        shadowOf(viewer).clickMenuItem(0);
        controller.pause().stop().destroy();
        assertTrue(shadowOf(viewer.tts).isShutdown());
        waitSeconds(3);
        assertEquals(1, shadowOf(viewer.tts).getSpokenTextList().size());
    }
}
