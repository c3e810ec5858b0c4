/*
 * Confirm handler that wipes all bookmarks, both from BookmarkViewer's list and adapter and from
 * the stored "bookmarks" string, then shows the empty-state view.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import net.welvitia.golpokothok.BookmarkViewer;

public final class ClearBookmarksListener implements DialogInterface.OnClickListener {
    public final BookmarkViewer bookmarkViewer;

    public ClearBookmarksListener(final BookmarkViewer viewer) {
        this.bookmarkViewer = viewer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        bookmarkViewer.bookmarks.clear();
        bookmarkViewer.adapter.clear();
        bookmarkViewer.adapter.notifyDataSetChanged();
        // Setting the adapter again makes the ListView redraw from the now empty adapter.
        bookmarkViewer.listView.setAdapter(bookmarkViewer.adapter);
        bookmarkViewer.editor = bookmarkViewer.preferences.edit();
        bookmarkViewer.editor.putString("bookmarks", "");
        bookmarkViewer.editor.apply();
        bookmarkViewer.emptyView.setVisibility(View.VISIBLE);
        dialogInterface.dismiss();
    }
}
