package app.ui;

import net.welvitia.golpokothok.StoryViewer;

public final class IndexingSuccessListener implements d.b.b.b.l.f_2 {

    public final static IndexingSuccessListener INSTANCE = new IndexingSuccessListener();

    @Override
    public final void b(Object it) {

        // Only reads a static field; the result is ignored.
        int index = StoryViewer.anchorIndex;
    }
}
