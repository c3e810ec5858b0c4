package d.b.d.m.g;

import android.content.Context;

import com.google.firebase.appindexing.internal.Thing;

import java.util.ArrayList;

import d.b.b.b.l.i;

/** Stand-in for the app indexing service's implementation: it keeps what it indexes, and each indexing succeeds. */
public class r extends d.b.d.m.a {
    public final Context context;
    public final ArrayList<Thing> indexed = new ArrayList<>();

    public r(Context context) {
        this.context = context;
    }

    @Override
    public i a(Thing thing) {
        indexed.add(thing);
        return new i(null, null);
    }
}
