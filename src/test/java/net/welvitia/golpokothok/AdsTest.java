/*
 * Robolectric tests for the banner and interstitial behaviour of the app's screens. The first test
 * builds each screen and checks that its banner is visible once setup has finished. The others tap
 * the first item of a grid or list and use the activity shadow's record of started activities.
 * That record must show nothing right after the tap, and exactly one start of the expected screen
 * after the main looper is idled. FailingAd replaces a loaded interstitial to check that a failure
 * to show still leads to the next screen.
 */
package net.welvitia.golpokothok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The banner starts hidden in each layout; setup() lets the load answer. */
    private static void assertBannerShowsOnceLoaded(Activity screen, int banner) {
        assertEquals(View.VISIBLE, screen.findViewById(banner).getVisibility());
    }

    @Test
    public void bannersBecomeVisibleOnceLoaded() {
        // Each screen is built its own way: the story list and reader come from helpers in their
        // own tests that pass the extras they need, and the rest use a plain setup.
        assertBannerShowsOnceLoaded(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.mainAdView);
        StoryNamesActivity names = StoryNamesActivityTest.openCategory(1);
        assertBannerShowsOnceLoaded(names, R.id.mainAdView);
        assertBannerShowsOnceLoaded(StoryViewerTest.open("", "1", "0", "0").get(), R.id.storyAdView);
        assertBannerShowsOnceLoaded(Robolectric.buildActivity(SearchActivity.class).setup().get(), R.id.searchAdView);
        assertBannerShowsOnceLoaded(Robolectric.buildActivity(BookmarkViewer.class).setup().get(), R.id.bookmarkAdView);
    }

    /** With the interstitial loaded, a tap shows it and starts the screen once it is dismissed. */
    private static void assertTapOpensAfterTheAd(Activity screen, AdapterView<?> view, Class<?> next) {
        // Clicks position 0 straight on the adapter view, so no row view is needed and null is
        // passed.
        view.performItemClick(null, 0, 0);
        // Nothing may start at the moment of the tap, which shows the next screen waits for the
        // ad.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Idling runs the work queued on the main looper; only after that may the next screen
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // A second empty read proves the screen was started exactly once.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void interstitialShowsBeforeTheTappedScreenOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An interstitial must already be loaded after setup, or the tap would have nothing to
        // show.
        assertNotNull(main.interstitialAd);
        assertTapOpensAfterTheAd(main, (GridView) main.findViewById(R.id.gvItems), StoryNamesActivity.class);
        // After the tap the field is null, so each loaded interstitial serves a single tap.
        assertNull(main.interstitialAd);

        // The same check for the story list and the search results, which both lead to the reader.
        StoryNamesActivity names = StoryNamesActivityTest.openCategory(0);
        assertTapOpensAfterTheAd(names, (ListView) names.findViewById(R.id.lvItems), StoryViewer.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTapOpensAfterTheAd(search, (ListView) search.findViewById(R.id.list), StoryViewer.class);
    }

    /** An interstitial that fails to show. */
    static class FailingAd extends d.b.b.b.a.w.a {
        /**
         * Keeps the callback handed over through b so that d can answer it later.
         */
        private d.b.b.b.a.j callback;

        @Override
        public void b(d.b.b.b.a.j callback) {
            this.callback = callback;
        }

        @Override
        public void d(Activity activity) {
            // The answer is posted rather than called at once, so it arrives only when the helper
            // idles the looper, after its first empty check.
            new Handler(Looper.getMainLooper()).post(() -> callback.b(new d.b.b.b.a.a()));
        }
    }

    @Test
    public void anInterstitialThatFailsToShowStillOpensTheTappedScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Swapping the field after setup makes the next tap use FailingAd.
        main.interstitialAd = new FailingAd();
        assertTapOpensAfterTheAd(main, (GridView) main.findViewById(R.id.gvItems), StoryNamesActivity.class);
        // Even when showing fails, the field ends up null.
        assertNull(main.interstitialAd);

        StoryNamesActivity names = StoryNamesActivityTest.openCategory(0);
        names.interstitialAd = new FailingAd();
        assertTapOpensAfterTheAd(names, (ListView) names.findViewById(R.id.lvItems), StoryViewer.class);
        assertNull(names.interstitialAd);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.interstitialAd = new FailingAd();
        assertTapOpensAfterTheAd(search, (ListView) search.findViewById(R.id.list), StoryViewer.class);
        assertNull(search.interstitialAd);
    }
}
