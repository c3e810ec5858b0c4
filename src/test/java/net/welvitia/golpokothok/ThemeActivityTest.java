/*
 * Tests ThemeActivity, where a spinner picks a screen element, an expandable list of colour groups
 * picks its shade, and a seek bar sets the text size. Choices are saved to the currentTheme
 * preference on pause, and the MainActivity grid, StoryNamesActivity and StoryViewer are then
 * checked to show them. Menu item 0 brings back the last saved theme at once, and menu item 1
 * restores the default.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    /**
     * A theme name, six colours as ints, then the text size; the fourth colour is the highlight
     * and the sixth is the highlight's text colour.
     */
    static final String DEFAULT = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";

    /** Picks the element in the spinner, then the shade in the colour list. */
    private static void choose(ThemeActivity theme, int element, int group, int shade) {
        // Idling lets the element change take effect before a shade is picked for it.
        Spinner spinner = theme.findViewById(R.id.spinner);
        spinner.setSelection(element);
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView colors = theme.findViewById(R.id.list);
        // The group is expanded so its child has a flat list position, and the packed group/child
        // position is turned into that flat index for the click.
        colors.expandGroup(group);
        colors.performItemClick(null, colors.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(group, shade)), 0);
    }

    private static int highlightBackground(ThemeActivity theme) {
        // The preview's background is read as a ColorDrawable, which holds only while the activity
        // sets a plain colour.
        return ((ColorDrawable) theme.findViewById(R.id.tvHighlightColor).getBackground()).getColor();
    }

    private static int listTextColor(ThemeActivity theme) {
        ExpandableListView colors = theme.findViewById(R.id.list);
        // Group 0's header is built fresh from the adapter, so it shows the current list text
        // colour.
        TextView header = colors.getExpandableListAdapter().getGroupView(0, false, null, colors)
                .findViewById(R.id.lblListHeader);
        return header.getCurrentTextColor();
    }

    @Test
    public void chosenColoursAndSizeAreSavedOnLeavingAndShownOnResume() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity theme = controller.get();
        // Element 3 with group 0, shade 2 gives the highlight #B71C1C with white text; group 1,
        // shade 0 then gives #90CAF9 with black text, so the text colour follows the shade.
        choose(theme, 3, 0, 2);
        assertEquals(Color.parseColor("#B71C1C"), highlightBackground(theme));
        assertEquals(Color.WHITE, ((TextView) theme.findViewById(R.id.tvHighlightColor)).getCurrentTextColor());
        choose(theme, 3, 1, 0);
        assertEquals(Color.BLACK, ((TextView) theme.findViewById(R.id.tvHighlightColor)).getCurrentTextColor());
        ((SeekBar) theme.findViewById(R.id.seekbar)).setProgress(12);
        // Nothing is saved before pause; then the fourth colour is #90CAF9, the sixth is black,
        // and seek progress 12 is stored as size 20.
        controller.pause();
        String saved = "Default Theme, -1053719, -9614271, -7445933, " + Color.parseColor("#90CAF9") + ", -16777216, -16777216, 20";
        assertEquals(saved, theme.prefs.getString("currentTheme", null));

        // MainActivity was started before the change, so pausing and resuming it shows that it
        // rereads the theme: the tile takes the highlight colour at 20sp.
        mainController.pause().resume();
        GridView grid = mainController.get().findViewById(R.id.gvItems);
        TextView tile = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals(Color.parseColor("#90CAF9"), ((ColorDrawable) tile.getBackground()).getColor());
        // The size is in scaled pixels, hence the scaledDensity factor.
        assertEquals(20f * tile.getResources().getDisplayMetrics().scaledDensity, tile.getTextSize(), 0.01f);
        StoryNamesActivity names = StoryNamesActivityTest.openCategory(0);
        // colors[5], the sixth saved colour, is the heading text colour that the viewer below also
        // uses.
        assertEquals(Color.BLACK, names.theme.colors[5]);
        StoryViewer viewer = StoryViewerTest.open("", "0", "0", "0").get();
        assertEquals(Color.BLACK, StoryViewerTest.row(viewer, 0).getCurrentTextColor());
    }

    @Test
    public void discardShowsTheSavedThemeAtOnceAndResetRestoresTheDefault() {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity theme = controller.get();
        choose(theme, 3, 0, 0);
        choose(theme, 4, 0, 2);
        // Element 4 sets the list text colour, which shows in the group header.
        assertEquals(Color.parseColor("#B71C1C"), listTextColor(theme));

        // Discard takes effect at once: the highlight, its text and the list text return to the
        // last saved values, here the defaults.
        shadowOf(theme).clickMenuItem(0);
        assertEquals(-8825528, highlightBackground(theme));
        assertEquals(Color.WHITE, ((TextView) theme.findViewById(R.id.tvHighlightColor)).getCurrentTextColor());
        assertEquals(Color.BLACK, listTextColor(theme));

        // Reset replaces even this new choice, so pause saves exactly DEFAULT.
        choose(theme, 0, 2, 2);
        shadowOf(theme).clickMenuItem(1);
        controller.pause();
        assertEquals(DEFAULT, theme.prefs.getString("currentTheme", null));
    }
}
