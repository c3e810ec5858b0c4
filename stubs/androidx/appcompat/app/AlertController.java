package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the AppCompat alert controller; only its params class b_2 is used. */
public class AlertController {
    /** The dialog params: context, icon, title, message, the two buttons and cancelable. */
    public static class b_2 {
        public final Context a;
        public int c;
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        public boolean l = true;

        public b_2(Context context) {
            a = context;
        }
    }
}
