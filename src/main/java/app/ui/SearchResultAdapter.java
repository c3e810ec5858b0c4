/*
 * Binds BookmarkItem search matches to rows that show only the story name. getView inflates a row
 * once, keeps its TextView in a SearchViewHolder set as the view tag, and reuses that holder for
 * recycled rows.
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

public class SearchResultAdapter extends ArrayAdapter<BookmarkItem> {

    /**
     * Caches the single text view, so rebinding a recycled row needs no findViewById.
     */
    public static class SearchViewHolder {
        public TextView textView;

        public SearchViewHolder() {
        }
    }

    public SearchResultAdapter(List<BookmarkItem> list, Context context) {
        super(context, R.layout.row_search, list);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchViewHolder searchViewHolder;
        BookmarkItem item = getItem(i);
        if (view == null) {
            searchViewHolder = new SearchViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_search, viewGroup, false);
            searchViewHolder.textView = view.findViewById(R.id.tv_story_name);
            view.setTag(searchViewHolder);
        } else {
            searchViewHolder = (SearchViewHolder) view.getTag();
        }
        // A null item leaves the recycled row's previous text in place.
        if (item != null) {
            searchViewHolder.textView.setText(item.storyName);
        }
        return view;
    }
}
