package app.ui;

import net.welvitia.golpokothok.StoryViewer;

public final class ErrorLoggingListener implements d.b.b.b.l.e_2 {

    public final static ErrorLoggingListener INSTANCE = new ErrorLoggingListener();

    @Override
    public final void d(Exception it) {
        // Only reads a static field; the exception is ignored.
        int index = StoryViewer.anchorIndex;
    }
}
