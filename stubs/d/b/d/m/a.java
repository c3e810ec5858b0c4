package d.b.d.m;

import com.google.firebase.appindexing.internal.Thing;

import java.lang.ref.WeakReference;

import d.b.b.b.l.i;

/** Stand-in for the app indexing service's app index (the service is not rebuilt). */
public abstract class a {
    /** The cached instance. */
    public static WeakReference<a> a;

    /** Adds the Thing to the index. */
    public abstract i a(Thing thing);
}
