/*
 * Binds BookmarkItem rows for a list, showing each story name and a one-based line number. getView
 * reuses recycled row views through a BookmarkViewHolder stored as the view tag, so findViewById
 * runs only when a row is first inflated.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.welvitia.golpokothok.R;

public class BookmarkAdapter extends ArrayAdapter<BookmarkItem> {

    /**
     * Holds the two text views of one row so a recycled view can be rebound without looking them
     * up again.
     */
    public static class BookmarkViewHolder {
        public TextView nameView;
        public TextView lineNumberView;

        public BookmarkViewHolder() {
        }
    }

    public BookmarkAdapter(List<BookmarkItem> list, Context context) {
        super(context, R.layout.row_bookmark, list);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        BookmarkViewHolder bookmarkViewHolder;
        BookmarkItem item = getItem(i);
        if (view == null) {
            bookmarkViewHolder = new BookmarkViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_bookmark, viewGroup, false);
            bookmarkViewHolder.nameView = view.findViewById(R.id.tv_story_name);
            bookmarkViewHolder.lineNumberView = view.findViewById(R.id.tv_linenumber);
            view.setTag(bookmarkViewHolder);
        } else {
            bookmarkViewHolder = (BookmarkViewHolder) view.getTag();
        }
        // A null item leaves the recycled row showing whatever text it had before.
        if (item != null) {
            bookmarkViewHolder.nameView.setText(item.storyName);
            // lineNumber is stored zero-based as text and must parse as a decimal integer; "0" is
            // shown as "1" and "41" as "42".
            bookmarkViewHolder.lineNumberView.setText(String.valueOf(Integer.parseInt(item.lineNumber) + 1));
        }
        return view;
    }
}
