/*
 * Robolectric tests for navigation from MainActivity. tapDrawerIcon clicks the toolbar's image
 * button and tapDrawerItem clicks the drawer row with a given text, then returns the next started
 * activity. One test walks every drawer row after saving a reading position, so that Continue
 * Reading has something to open. Another checks that back asks before leaving. The last checks
 * that the options menu on two screens starts the settings and theme screens.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.BookmarkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Every ImageButton child of the toolbar is clicked, which the tests treat as the drawer icon.
     */
    private static void tapDrawerIcon(MainActivity main) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    private static Intent tapDrawerItem(MainActivity main, String title) {
        ViewGroup drawer = main.findViewById(R.id.nav_view);
        // Rows are searched only after the drawer is visible, and each child is read as a TextView
        // whose text must match exactly.
        assertEquals(View.VISIBLE, drawer.getVisibility());
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView row = (TextView) drawer.getChildAt(i);
            if (row.getText().toString().equals(title)) row.performClick();
        }
        // Null here means the row started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerIconOpensTheDrawerWhoseItemsStartTheirScreens() {
        MainActivity main = MainActivityTest.start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.n(Gravity.START));
        tapDrawerIcon(main);
        // With no saved position, Continue Reading starts nothing.
        assertNull(tapDrawerItem(main, "Continue Reading"));
        ActivityController<StoryViewer> reader = StoryViewerTest.open("", "3", "0", "0");
        ((ListView) reader.get().findViewById(R.id.lvItems)).setSelection(12);
        shadowOf(Looper.getMainLooper()).idle();
        reader.pause();
        // Starts recorded so far are cleared, so each tap below is checked on its own.
        shadowOf(main).clearNextStartedActivities();

        // Titles and screens are paired by index, and the last pair is also checked for its saved
        // position.
        String[] titles = {"Bookmarks", "Search", "Help", "About", "Read More", "Continue Reading"};
        Class<?>[] screens = {BookmarkViewer.class, SearchActivity.class, Help.class, About.class,
                ReadMore.class, StoryViewer.class};
        for (int i = 0; i < titles.length; i++) {
            tapDrawerIcon(main);
            assertTrue(drawer.n(Gravity.START));
            Intent started = tapDrawerItem(main, titles[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertFalse(drawer.n(Gravity.START));
            if (i == titles.length - 1) {
                BookmarkItem position = started.getParcelableExtra("lastPosition");
                assertEquals("3", position.storyPath);
                assertEquals("0", position.storyId);
                assertEquals("12", position.lineNumber);
            }
        }

        // A second tap on the icon closes the drawer again.
        tapDrawerIcon(main);
        tapDrawerIcon(main);
        assertFalse(drawer.n(Gravity.START));
        // Back with the drawer open only closes the drawer and does not finish the activity.
        tapDrawerIcon(main);
        main.onBackPressed();
        assertFalse(drawer.n(Gravity.START));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backWithTheDrawerClosedAsksBeforeExit() {
        MainActivity main = MainActivityTest.start();
        // With the drawer closed, back asks first: the negative button keeps the activity, and the
        // positive one finishes it.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to EXIT?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    private static void assertMenuOpens(Activity activity, int item, Class<?> screen) {
        // clickMenuItem must report the item as handled before the started screen is checked.
        assertTrue(shadowOf(activity).clickMenuItem(item));
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuOpensSettingsAndTheme() {
        // The main grid and a story list both carry the settings and theme entries.
        Activity[] screens = {MainActivityTest.start(), StoryNamesActivityTest.openCategory(0)};
        for (Activity screen : screens) {
            assertMenuOpens(screen, R.id.action_settings, SettingsActivity.class);
            assertMenuOpens(screen, R.id.action_theme, ThemeActivity.class);
        }
    }
}
