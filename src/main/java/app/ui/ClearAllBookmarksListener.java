/*
 * Confirm handler that removes every bookmark. It clears the in-memory list and the adapter,
 * reattaches the adapter, stores an empty "bookmarks" preference, and shows the empty-state view
 * before dismissing the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import net.welvitia.golpokothok.BookmarkViewer;

public final class ClearAllBookmarksListener implements DialogInterface.OnClickListener {
    public final BookmarkViewer bookmarkViewer;

    public ClearAllBookmarksListener(final BookmarkViewer viewer) {
        this.bookmarkViewer = viewer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        bookmarkViewer.bookmarks.clear();
        bookmarkViewer.adapter.clear();
        bookmarkViewer.adapter.notifyDataSetChanged();
        bookmarkViewer.listView.setAdapter(bookmarkViewer.adapter);
        bookmarkViewer.editor = bookmarkViewer.preferences.edit();
        bookmarkViewer.editor.putString("bookmarks", "");
        // apply() saves in the background, so the screen is already empty before the write
        // finishes.
        bookmarkViewer.editor.apply();
        bookmarkViewer.emptyView.setVisibility(View.VISIBLE);
        dialogInterface.dismiss();
    }
}
