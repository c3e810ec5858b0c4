package c.r.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the local broadcast manager: one per application, it keeps the registrations. */
public class a {
    private static a instance;

    /** Receiver to its records. */
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> d = new HashMap<>();
    /** Action to the records that listen to it. */
    public final HashMap<String, ArrayList<c_2>> e = new HashMap<>();

    /** A registration: its filter, its receiver and whether it was unregistered. */
    public static class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    public static synchronized a a(Context context) {
        if (instance == null) instance = new a();
        return instance;
    }

    /** Registers the receiver for the filter's actions. */
    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (d) {
            c_2 record = new c_2(filter, receiver);
            d.computeIfAbsent(receiver, key -> new ArrayList<>()).add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                e.computeIfAbsent(filter.getAction(i), key -> new ArrayList<>()).add(record);
            }
        }
    }
}
