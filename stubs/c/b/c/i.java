package c.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** Stand-in for the AppCompat AlertDialog: its builder hands on to android.app.AlertDialog.Builder. */
public class i {
    public static class a {
        public final AlertController.b_2 a;

        public a(Context context) {
            a = new AlertController.b_2(context);
        }

        /** Builds the dialog from the params and shows it. */
        public AlertDialog b() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a)
                    .setTitle(a.e)
                    .setMessage(a.g)
                    .setPositiveButton(a.h, a.i)
                    .setNegativeButton(a.j, a.k)
                    .setCancelable(a.l);
            if (a.c != 0) builder.setIcon(a.c);
            return builder.show();
        }
    }
}
