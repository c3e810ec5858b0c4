package app.ui;

import net.welvitia.golpokothok.StoryViewer;

public final class IndexingFailureListener implements d.b.b.b.l.e_2 {

    public final static IndexingFailureListener INSTANCE = new IndexingFailureListener();

    @Override
    public final void d(Exception it) {
        // Only reads a static field; the exception is ignored.
        int index = StoryViewer.anchorIndex;
    }
}
