package d.b.b.b.a.w;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.b.b.b.a.e_2;
import d.b.b.b.a.j;

/**
 * Stand-in for the ads service's interstitial (the service is not rebuilt): a load succeeds later
 * on the main thread with an ad that draws nothing; showing it reports c() (shown), then a()
 * (dismissed), to the callback set by then.
 */
public class a {
    private j callback;

    public static void a(Context context, String unit, e_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a());
            }
        });
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                    callback.a();
                }
            }
        });
    }

    /** Sets the full-screen callback. */
    public void b(j callback) {
        this.callback = callback;
    }
}
