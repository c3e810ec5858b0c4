package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.welvitia.golpokothok.BookmarkViewer;
import net.welvitia.golpokothok.StoryViewer;

/**
 * Opens a saved bookmark in StoryViewer. Row position i indexes bookmarkViewer.bookmarks directly,
 * so that list must stay in the same order as the adapter rows.
 */
public final class BookmarkStoryClickListener implements AdapterView.OnItemClickListener {
    public final BookmarkViewer bookmarkViewer;

    public BookmarkStoryClickListener(final BookmarkViewer viewer) {
        this.bookmarkViewer = viewer;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(bookmarkViewer, StoryViewer.class);
        intent.putExtra("lastPosition", bookmarkViewer.bookmarks.get(i));
        // Only this path sets "resume" to true; search results open StoryViewer without it.
        intent.putExtra("resume", true);
        bookmarkViewer.startActivity(intent);
    }
}
