/*
 * Robolectric tests for the Help, About and ReadMore screens. Help and About are checked by the
 * start of their text and by the version label. ReadMore is checked for its loaded web page and
 * for window colours taken from a theme string saved in the ThemeColors preferences before the
 * screen is built.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Test
    public void helpShowsItsText() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        TextView content = help.findViewById(R.id.help_content);
        assertTrue(content.getText().toString().startsWith("How to use"));
    }

    @Test
    public void aboutShowsItsTextAndVersion() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        TextView description = about.findViewById(R.id.about_description);
        TextView version = about.findViewById(R.id.about_version);
        assertTrue(description.getText().toString().startsWith("Golpo Kothok"));
        assertEquals("v1.0", version.getText().toString());
    }

    @Test
    public void readMoreLoadsItsPageInTheThemeColours() {
        // The fields follow the theme name; the asserts below show ReadMore uses -1 as the window
        // background and -3 as the status bar colour.
        RuntimeEnvironment.getApplication().getSharedPreferences("ThemeColors", 0).edit()
                .putString("currentTheme", "Mine, -1, -2, -3, -4, -5, -6, 18").commit();
        ReadMore readMore = Robolectric.buildActivity(ReadMore.class).setup().get();
        WebView page = readMore.findViewById(R.id.wv_read_more);
        // Only the theme is set up here, so the loaded address comes from the screen itself.
        assertEquals("https://publisher.example", shadowOf(page).getLastLoadedUrl());
        View root = readMore.getWindow().getDecorView().getRootView();
        assertEquals(-1, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(-3, readMore.getWindow().getStatusBarColor());
    }
}
