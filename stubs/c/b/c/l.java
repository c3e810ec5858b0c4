package c.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

/**
 * Stand-in for the AppCompat activity base. The delegate, the action bar and the back dispatcher
 * hand on to the platform's own Activity members.
 */
public class l extends Activity {
    /** The back dispatcher: b() does the platform's default back. */
    public final BackDispatcher r = new BackDispatcher();

    public class BackDispatcher {
        public void b() {
            l.super.onBackPressed();
        }
    }

    public class Delegate {
        /** Makes the toolbar this screen's action bar. */
        public void y(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public static class Bar {
        public final ActionBar bar;

        public Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void l(Drawable background) {
            bar.setBackgroundDrawable(background);
        }

        public void n(boolean showTitle) {
            bar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    public Delegate q() {
        return new Delegate();
    }

    public Bar r() {
        return new Bar(getActionBar());
    }
}
