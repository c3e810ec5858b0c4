/*
 * Confirm handler that deletes the bookmark chosen from the context menu. It removes the entry at
 * contextMenuInfo.position from bookmarks, then rebuilds the stored "bookmarks" string by joining
 * every other entry of bookmarkLines with "!", so bookmarks and bookmarkLines must keep the same
 * order.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import net.welvitia.golpokothok.BookmarkViewer;

public final class DeleteBookmarkListener implements DialogInterface.OnClickListener {
    public final BookmarkViewer bookmarkViewer;

    public DeleteBookmarkListener(final BookmarkViewer viewer) {
        this.bookmarkViewer = viewer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        bookmarkViewer.bookmarks.remove(bookmarkViewer.bookmarks.get(bookmarkViewer.contextMenuInfo.position));
        bookmarkViewer.adapter.notifyDataSetChanged();
        bookmarkViewer.listView.setAdapter(bookmarkViewer.adapter);
        bookmarkViewer.editor = bookmarkViewer.preferences.edit();
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < bookmarkViewer.bookmarkLines.length; i2++) {
            if (i2 != bookmarkViewer.contextMenuInfo.position) {
                sb.append(bookmarkViewer.bookmarkLines[i2]);
                sb.append("!");
            }
        }
        // Each kept line gets a trailing "!", so the last character is cut off; with nothing left
        // the builder is empty and nothing is cut. Example: for lines A, B, C, deleting index 1
        // gives "A!C!" and then "A!C".
        if (bookmarkViewer.bookmarks.size() > 0) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        } else {
            bookmarkViewer.emptyView.setVisibility(View.VISIBLE);
        }
        bookmarkViewer.editor.putString("bookmarks", sb.toString());
        bookmarkViewer.editor.apply();
        // Kept in step with the list, so that a second delete in this visit skips the right line.
        bookmarkViewer.bookmarkLines = sb.toString().split("!");
        dialogInterface.dismiss();
    }
}
