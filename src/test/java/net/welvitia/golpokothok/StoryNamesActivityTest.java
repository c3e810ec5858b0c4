/*
 * Walks the category tree as a user does. Tapping a MainActivity tile opens StoryNamesActivity for
 * that category, tapping an item with children opens the next level, and tapping a leaf starts
 * StoryViewer with a BookmarkItem. The static helpers tap and openCategory are shared with
 * SearchActivityTest and ThemeActivityTest. It also covers the list's search box and two starts
 * without a chosen category: a view link with no story id, and a data file that can't be read.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.ui.BookmarkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoryNamesActivityTest {
    /** Taps the item as a user does, lets a shown ad close, and returns the intent that it starts. */
    static Intent tap(android.app.Activity activity, AdapterView<?> view, int position) {
        // Position is passed as both the row position and the row id, and no clicked view is
        // supplied.
        view.performItemClick(null, position, position);
        // Without idling, a start made from a posted task would not yet be recorded, and the read
        // below could find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens MainActivity, taps the tile at this position and fails unless that tap started
     * StoryNamesActivity.
     */
    static StoryNamesActivity openCategory(int position) {
        MainActivity main = MainActivityTest.start();
        Intent intent = tap(main, (GridView) main.findViewById(R.id.gvItems), position);
        assertEquals(StoryNamesActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started intents but doesn't launch them, so the next screen is built
        // from the intent by hand.
        return Robolectric.buildActivity(StoryNamesActivity.class, intent).setup().get();
    }

    @Test
    public void tileOpensTheCategoryWithItsChildren() {
        StoryNamesActivity names = openCategory(2);
        // Category 2 is the funny stories, whose title carries both the Bengali and the English
        // name.
        assertEquals("হাসির গল্প Funny Stories", names.getTitle().toString());
        ListView list = names.findViewById(R.id.lvItems);
        assertEquals(Arrays.asList("গ্রামের গল্প Village Tales", "শহরের গল্প Town Tales"),
                MainActivityTest.titles(list.getAdapter()));
    }

    @Test
    public void itemWithChildrenOpensNextLevelAndLeafOpensItsStory() {
        StoryNamesActivity funny = openCategory(2);
        // Item 1, Town Tales, has children, so the tap opens another StoryNamesActivity rather
        // than a story.
        Intent next = tap(funny, (ListView) funny.findViewById(R.id.lvItems), 1);
        assertEquals(StoryNamesActivity.class.getName(), next.getComponent().getClassName());
        StoryNamesActivity town = Robolectric.buildActivity(StoryNamesActivity.class, next).setup().get();
        ListView list = town.findViewById(R.id.lvItems);
        assertEquals(Arrays.asList("ভিড়ের বাস The Crowded Bus", "ছাতার খোঁজ The Lost Umbrella"),
                MainActivityTest.titles(list.getAdapter()));

        Intent story = tap(town, list, 1);
        assertEquals(StoryViewer.class.getName(), story.getComponent().getClassName());
        BookmarkItem position = story.getParcelableExtra("lastPosition");
        assertEquals("2_1", position.storyPath);
        assertEquals("1", position.storyId);
        assertEquals("0", position.lineNumber);
        // The entry in the intent must agree with index entry 7 in name, path and id, so opening a
        // story from the tree or from search leads to the same place.
        BookmarkItem indexed = SearchActivity.loadIndex(town).get(7);
        assertEquals(indexed.storyName, position.storyName);
        assertEquals(indexed.storyPath, position.storyPath);
        assertEquals(indexed.storyId, position.storyId);
    }

    @Test
    public void searchNarrowsTheListAndClearBringsAllBack() {
        StoryNamesActivity fairy = openCategory(0);
        ListView list = fairy.findViewById(R.id.lvItems);
        EditText search = fairy.findViewById(R.id.et_search);

        // An English word and a Bengali word from the same title each narrow category 0 to that
        // one story.
        search.setText("golden");
        assertEquals(Arrays.asList("সোনালি পালক The Golden Feather"), MainActivityTest.titles(list.getAdapter()));
        search.setText("পালক");
        assertEquals(Arrays.asList("সোনালি পালক The Golden Feather"), MainActivityTest.titles(list.getAdapter()));
        fairy.findViewById(R.id.ib_clear).performClick();
        // Clearing brings back both of category 0's items.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void withoutAnItemALinkWithNoIdOpensNothingAndAnUnreadableTreeListsNothing() {
        // The query holds the path 3 and, after the ampersand, an empty id; with no id the
        // activity starts nothing and lists the top-level categories.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://stories.example/applications/app.html?3&"));
        StoryNamesActivity names = Robolectric.buildActivity(StoryNamesActivity.class, link).setup().get();
        assertNull(shadowOf(names).getNextStartedActivity());
        assertEquals(MainActivityTest.CATEGORIES, MainActivityTest.titles(((ListView) names.findViewById(R.id.lvItems)).getAdapter()));

        // With the data file blocked the tree can't be read, so the list is empty and the activity
        // still opens.
        MainActivityTest.blockExtractedFile();
        names = Robolectric.buildActivity(StoryNamesActivity.class).setup().get();
        assertEquals(0, ((ListView) names.findViewById(R.id.lvItems)).getAdapter().getCount());
    }
}
