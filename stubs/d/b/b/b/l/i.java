package d.b.b.b.l;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the tasks library's task: finished with a result or an error, it tells each
 * listener later on the main thread.
 */
public class i {
    private final Object result;
    private final Exception error;

    public i(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** Adds a success listener. */
    public i d(final f_2 listener) {
        if (error == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.b(result);
                }
            });
        }
        return this;
    }

    /** Adds a failure listener. */
    public i b(final e_2 listener) {
        if (error != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.d(error);
                }
            });
        }
        return this;
    }
}
