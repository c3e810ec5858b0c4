/*
 * Dialog button handler that only dismisses the dialog it belongs to; the shared INSTANCE holds no
 * state, so one object serves any dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class BookmarkDismissListener implements DialogInterface.OnClickListener {
    public static final BookmarkDismissListener INSTANCE = new BookmarkDismissListener();

    public BookmarkDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
