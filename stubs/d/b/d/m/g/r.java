package d.b.d.m.g;

import android.content.Context;

import com.google.firebase.appindexing.internal.Thing;

import java.util.ArrayList;

import d.b.b.b.l.i;

/**
 * Stand-in for the app indexing service's implementation (the service is not rebuilt): the
 * device's index, shared by every instance, keeps what is indexed, and each indexing succeeds.
 */
public class r extends d.b.d.m.a {
    public static final ArrayList<Thing> indexed = new ArrayList<>();

    public r(Context context) {
    }

    @Override
    public i a(Thing thing) {
        indexed.add(thing);
        return new i(null, null);
    }
}
