/*
 * One shared instance receives a result object through b and discards it.
 */
package app.ui;

public final class IndexingSuccessListener implements d.b.b.b.l.f_2 {

    public final static IndexingSuccessListener INSTANCE = new IndexingSuccessListener();

    @Override
    public final void b(Object it) {
        // The result is ignored.
    }
}
