/*
 * One shared instance receives an exception through d and does nothing with it.
 */
package app.ui;

public final class IndexingFailureListener implements d.b.b.b.l.e_2 {

    public final static IndexingFailureListener INSTANCE = new IndexingFailureListener();

    @Override
    public final void d(Exception it) {
        // The exception is ignored.
    }
}
