/*
 * Robolectric tests for the bookmark list. Bookmarks are created the way a reader makes them,
 * through the story viewer's context-menu handler, and are then read back by opening a new
 * BookmarkViewer. rows renders every adapter row into "name line;" text so that whole lists can be
 * compared in one assertion. Deletions go through a context item or the options menu, and each is
 * followed by confirm, which presses the dialog's positive button and idles the looper. Reopening
 * the viewer checks that changes were saved, not only shown.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BookmarkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkViewerTest {
    /**
     * The title the rows show for the story that bookmark opens.
     */
    static final String HOUSE = "পুরনো বাড়ি The Old House";

    /** Bookmarks the lines of The Old House as a reader does. */
    private static void bookmark(int... lines) {
        StoryViewer viewer = StoryViewerTest.open("", "1", "0", "0").get();
        // Each position is bookmarked through the viewer's handler with context item 0 on the row
        // at that position.
        for (int line : lines) viewer.onContextItemSelected(StoryViewerTest.longPressItem(0, line));
    }

    private static BookmarkViewer open() {
        return Robolectric.buildActivity(BookmarkViewer.class).setup().get();
    }

    private static String rows(BookmarkViewer bookmarks) {
        ListView list = bookmarks.findViewById(R.id.bookmark_list);
        StringBuilder rows = new StringBuilder();
        // The adapter may be null when nothing is saved, which reads as no rows.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh with a null convertView, so each reading reflects the adapter's
            // current data.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.tv_story_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_linenumber)).getText()).append(';');
        }
        return rows.toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirm click queued, so the deletion is finished before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longPress(BookmarkViewer bookmarks, int item, int position) {
        bookmarks.onContextItemSelected(StoryViewerTest.longPressItem(item, position));
        confirm();
    }

    @Test
    public void rowsOpenTheirLineAndDeletedBookmarksStayGone() {
        bookmark(0, 2, 4);
        BookmarkViewer bookmarks = open();
        assertEquals(HOUSE + " 1;" + HOUSE + " 3;" + HOUSE + " 5;", rows(bookmarks));

        ListView list = bookmarks.findViewById(R.id.bookmark_list);
        Intent story = StoryNamesActivityTest.tap(bookmarks, list, 1);
        assertEquals(StoryViewer.class.getName(), story.getComponent().getClassName());
        assertEquals("2", ((BookmarkItem) story.getParcelableExtra("lastPosition")).lineNumber);

        longPress(bookmarks, 0, 0);
        longPress(bookmarks, 0, 0);
        assertEquals(HOUSE + " 5;", rows(bookmarks));
        // A fresh viewer shows the same single row, so the deletions were saved.
        assertEquals(HOUSE + " 5;", rows(open()));
    }

    @Test
    public void deleteAllEmptiesTheListOrSaysThereIsNone() {
        BookmarkViewer empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_bookmark).getVisibility());
        // Menu item 0 deletes everything; with nothing saved it shows a toast instead of asking.
        shadowOf(empty).clickMenuItem(0);
        assertEquals("No Bookmark to delete", ShadowToast.getTextOfLatestToast());

        bookmark(1, 3);
        BookmarkViewer bookmarks = open();
        assertEquals(View.GONE, bookmarks.findViewById(R.id.empty_bookmark).getVisibility());
        shadowOf(bookmarks).clickMenuItem(0);
        confirm();
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.empty_bookmark).getVisibility());
        assertEquals("", rows(open()));

        bookmark(1, 3);
        // Context item 1 on a row clears every bookmark, not only that row.
        longPress(open(), 1, 0);
        assertEquals("", rows(open()));

        bookmark(2);
        // Deleting the only bookmark with item 0 also leaves the list empty.
        longPress(open(), 0, 0);
        assertEquals("", rows(open()));
    }
}
