/*
 * Drives SearchActivity under Robolectric. It checks that the story index lists ten entries and
 * that typing Bengali or English words filters the list and updates the count. It checks that
 * tapping a result starts StoryViewer at that entry's position, that clear restores the full list,
 * and that an index that can't be read lists nothing.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BookmarkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void listsFiltersAndOpensEntries() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView counter = search.findViewById(R.id.counter);
        ListView list = search.findViewById(R.id.list);
        EditText input = search.findViewById(R.id.input);
        // The counter matches the adapter size, so all ten indexed stories show before any filter.
        assertEquals("Total 10", counter.getText().toString());
        assertEquals(10, list.getAdapter().getCount());

        input.setText("ছাতার");
        assertEquals("Total 1", counter.getText().toString());
        // Lower-case "the lost" still matches the two titles containing "The Lost", so the filter
        // ignores letter case.
        input.setText("the lost");
        assertEquals("Total 2", counter.getText().toString());
        // Pressing search with unchanged text keeps the same filtered count.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Total 2", counter.getText().toString());
        // Row 1 of the filtered list is the umbrella story, which the tap below opens.
        assertEquals("ছাতার খোঁজ The Lost Umbrella", ((BookmarkItem) list.getAdapter().getItem(1)).storyName);

        Intent story = StoryNamesActivityTest.tap(search, list, 1);
        assertEquals(StoryViewer.class.getName(), story.getComponent().getClassName());
        BookmarkItem position = story.getParcelableExtra("lastPosition");
        // Path 2_1 with id 1 is the umbrella story's place under the third category's second
        // child, as StoryNamesActivityTest also finds through the tree.
        assertEquals("2_1", position.storyPath);
        assertEquals("1", position.storyId);

        search.findViewById(R.id.clear).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("Total 10", counter.getText().toString());
    }

    @Test
    public void loadIndexReadsPathIdAndName() {
        // loadIndex is static and needs only a context, so it is checked without starting the
        // activity; entry 4 is the goat story.
        ArrayList<BookmarkItem> index = SearchActivity.loadIndex(RuntimeEnvironment.getApplication());
        BookmarkItem goat = index.get(4);
        assertEquals("হারানো ছাগল The Lost Goat", goat.storyName);
        assertEquals("2_0", goat.storyPath);
        assertEquals("0", goat.storyId);
        assertEquals("0", goat.lineNumber);
    }

    @Test
    public void anUnreadableIndexListsNothing() {
        // With the extracted data file blocked, the activity still opens and shows a zero count.
        MainActivityTest.blockExtractedFile();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("Total 0", ((TextView) search.findViewById(R.id.counter)).getText().toString());
    }
}
