/*
 * Robolectric tests for MainActivity. It shows a grid of StoryItem entries parsed from a
 * tab-indented tree, and a search box that filters the grid. A StoryItem extra opens one branch of
 * the tree, a link or web address in the intent opens the reader or a browser, and the last
 * reading position is read back from settings. The disclaimer must show only on the first start. A
 * push receiver must stay registered only while the screen is resumed. blockExtractedFile lets a
 * test make the tree unreadable before the activity starts.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.ui.BookmarkItem;
import app.ui.StoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Top-level titles in grid order, each with the Bengali name before the English one.
     */
    static final List<String> CATEGORIES = Arrays.asList("রূপকথা Fairy Tales",
            "ভূতের গল্প Ghost Stories", "হাসির গল্প Funny Stories", "English Stories");

    static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // Each item is cast to StoryItem, so the adapter must hold StoryItem objects.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(((StoryItem) adapter.getItem(i)).title);
        return titles;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Leaves a non-empty folder named "t" in the files dir, so no extracted file can be read. */
    static void blockExtractedFile() {
        File extracted = new File(RuntimeEnvironment.getApplication().getFilesDir(), "t");
        // delete clears a plain file left by an earlier run; making the child x keeps t a
        // non-empty directory that cannot be read or replaced as a file.
        extracted.delete();
        new File(extracted, "x").mkdirs();
    }

    @Test
    public void startShowsCategoriesAndDisclaimerOnce() {
        MainActivity main = start();
        GridView grid = main.findViewById(R.id.gvItems);
        assertEquals(CATEGORIES, titles(grid.getAdapter()));
        // On the first start exactly one dialog is shown, and it holds the disclaimer text.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(main.getText(R.string.desclaimer_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A second start adds no dialog, so the disclaimer's shown state outlasts the activity.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void searchNarrowsTheGridByEveryWordAndClearBringsAllBack() {
        MainActivity main = start();
        GridView grid = main.findViewById(R.id.gvItems);
        EditText search = main.findViewById(R.id.et_search);

        // Matching ignores case and needs every word in any order: "Stories funny" finds one
        // entry, "fairy ghost" finds none, a hyphen splits words like a space, and Bengali words
        // match as typed.
        search.setText("ghost");
        assertEquals(Arrays.asList("ভূতের গল্প Ghost Stories"), titles(grid.getAdapter()));
        search.setText("Stories funny");
        assertEquals(Arrays.asList("হাসির গল্প Funny Stories"), titles(grid.getAdapter()));
        search.setText("stories-english");
        assertEquals(Arrays.asList("English Stories"), titles(grid.getAdapter()));
        search.setText("fairy ghost");
        assertEquals(0, grid.getAdapter().getCount());
        search.setText("ভূতের");
        assertEquals(Arrays.asList("ভূতের গল্প Ghost Stories"), titles(grid.getAdapter()));

        // The clear button empties the box and brings back all four categories.
        main.findViewById(R.id.ib_clear).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(CATEGORIES, titles(grid.getAdapter()));
    }

    @Test
    public void storyItemExtraShowsItsChildren() {
        // Passing the third category as the StoryItem extra shows its children and uses its title
        // as the screen title.
        StoryItem funny = topLevel().get(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("StoryItem", funny);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        GridView grid = main.findViewById(R.id.gvItems);
        assertEquals(Arrays.asList("গ্রামের গল্প Village Tales", "শহরের গল্প Town Tales"),
                titles(grid.getAdapter()));
        assertEquals("হাসির গল্প Funny Stories", main.getTitle().toString());
    }

    @Test
    public void anUnreadableTreeShowsAnEmptyGrid() {
        // An unreadable tree gives an empty grid instead of a failed start.
        blockExtractedFile();
        GridView grid = start().findViewById(R.id.gvItems);
        assertEquals(0, grid.getAdapter().getCount());
    }

    private static List<StoryItem> topLevel() {
        return start().stories;
    }

    @Test
    public void parseStoriesNestsTabbedLinesAndDropsLeadingChildren() {
        MainActivity main = start();
        // Lines with one leading tab join the latest top-level line and lose that tab, and a
        // tabbed line before any parent is dropped: "\torphan" vanishes, A gets "x" and "\ty", B
        // gets none, and positions count top-level items from 0.
        ArrayList<StoryItem> stories = main.parseStories(new ArrayList<>(
                Arrays.asList("\torphan", "A", "\tx", "\t\ty", "B")));

        assertEquals(2, stories.size());
        assertEquals("A", stories.get(0).title);
        assertEquals(0, stories.get(0).position);
        assertEquals(Arrays.asList("x", "\ty"), stories.get(0).children);
        assertEquals("B", stories.get(1).title);
        assertEquals(1, stories.get(1).position);
        assertEquals(0, stories.get(1).children.size());

        // Parsing A's children again removes one more tab, so each call handles a single level.
        ArrayList<StoryItem> next = main.parseStories(stories.get(0).children);
        assertEquals("x", next.get(0).title);
        assertEquals(Arrays.asList("y"), next.get(0).children);
    }

    @Test
    public void loadLastPositionReadsFourFieldsOrNothing() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A missing value and an empty value both give null.
        assertNull(MainActivity.loadLastPosition(settings));
        settings.edit().putString("lastPosition", "").commit();
        assertNull(MainActivity.loadLastPosition(settings));

        // The value is split at "' " into name, path, id and line number, all kept as strings.
        settings.edit().putString("lastPosition", "Name' 2_1' 1' 7").commit();
        BookmarkItem item = MainActivity.loadLastPosition(settings);
        assertEquals("Name", item.storyName);
        assertEquals("2_1", item.storyPath);
        assertEquals("1", item.storyId);
        assertEquals("7", item.lineNumber);
    }

    @Test
    public void deepLinkOpensTheLinkedStoryUnderItsIndexedName() {
        // The query string "2_0&1" picks the story; the reader shows its title from the index, not
        // from the link.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://stories.example/applications/app.html?2_0&1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent story = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryViewer.class.getName(), story.getComponent().getClassName());
        StoryViewer viewer = Robolectric.buildActivity(StoryViewer.class, story).setup().get();
        assertEquals("মাছের বাজার The Fish Market", viewer.getTitle().toString());
        // The first line keeps its leading "$", which StoryLineAdapter draws with the highlight
        // colours and strips.
        assertEquals("$মাছের বাজার", viewer.storyLines.get(0));
    }

    @Test
    public void webUrlExtraOpensOnlyHttpAddresses() {
        // The scheme check ignores case, so an upper-case HTTPS address opens a view intent.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("webURL", "HTTPS://publisher.example/news");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("HTTPS://publisher.example/news", opened.getDataString());

        // A file address starts nothing.
        launch.putExtra("webURL", "file:///data/secret");
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static boolean registered(c.r.a.a manager, BroadcastReceiver receiver) {
        // The receiver counts as registered if it is a key of d or the b field of any record in
        // the lists under e.
        boolean found = manager.d.containsKey(receiver);
        for (ArrayList<c.r.a.a.c_2> records : manager.e.values()) {
            for (c.r.a.a.c_2 record : records) found |= record.b == receiver;
        }
        return found;
    }

    @Test
    public void pushReceiverIsRegisteredOnlyWhileInFront() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        c.r.a.a manager = c.r.a.a.a(main);
        assertTrue(registered(manager, main.pushReceiver));
        // The receiver holds two entries under d.
        assertEquals(2, manager.d.get(main.pushReceiver).size());

        // Pausing removes the receiver and resuming adds it back.
        controller.pause();
        assertFalse(registered(manager, main.pushReceiver));
        controller.resume();
        assertTrue(registered(manager, main.pushReceiver));
    }
}
