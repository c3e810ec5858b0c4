package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BookmarkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
    static final String KEEPER = "The Lighthouse Keeper";

    static ActivityController<StoryViewer> open(String name, String path, String id, String line) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryViewer.class)
                .putExtra("lastPosition", new BookmarkItem(name, path, id, line));
        return Robolectric.buildActivity(StoryViewer.class, intent).setup();
    }

    static TextView row(StoryViewer viewer, int position) {
        ListView list = viewer.findViewById(R.id.lvItems);
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void showsTheStoryLinesUnderItsIndexedNameWithTheHeadingHighlighted() {
        StoryViewer viewer = open("", "0", "1", "0").get();
        assertEquals("সোনালি পালক The Golden Feather", viewer.getTitle().toString());
        ListView list = viewer.findViewById(R.id.lvItems);
        assertEquals(5, list.getAdapter().getCount());

        TextView heading = row(viewer, 0);
        assertEquals("সোনালি পালক", heading.getText().toString());
        assertEquals(-8825528, ((ColorDrawable) heading.getBackground()).getColor());
        assertEquals(-1, heading.getCurrentTextColor());
        TextView line = row(viewer, 1);
        assertEquals("নদীর ধারে এক জেলে একটি সোনালি পালক কুড়িয়ে পেল।", line.getText().toString());
        assertEquals(-16777216, line.getCurrentTextColor());
    }
}
