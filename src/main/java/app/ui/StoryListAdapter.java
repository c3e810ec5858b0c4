/*
 * Binds StoryItem titles into list rows and colours and sizes the text from the shared
 * ThemeConfig. Rows are inflated once and afterwards rebound through a ListViewHolder kept in the
 * view tag.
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

public class StoryListAdapter extends ArrayAdapter<StoryItem> {
    public final ThemeConfig theme;

    /**
     * Caches the row's text view, so recycled rows skip findViewById.
     */
    public static class ListViewHolder {
        public TextView textView;

        public ListViewHolder() {
        }
    }

    public StoryListAdapter(List<StoryItem> list, Context context, ThemeConfig themeConfig) {
        super(context, R.layout.row_main, list);
        this.theme = themeConfig;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListViewHolder listViewHolder;
        // Theme values are read on each bind, so changes to the shared ThemeConfig appear once
        // rows are redrawn; a null item leaves the old text in place.
        StoryItem item = getItem(i);
        if (view == null) {
            listViewHolder = new ListViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_main, viewGroup, false);
            listViewHolder.textView = view.findViewById(R.id.tv_story_item);
            view.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) view.getTag();
        }
        if (item != null) {
            listViewHolder.textView.setText(item.title);
            // Slot 4 is the list text colour shared with ColorGroupAdapter. No background is
            // set, unlike the grid.
            listViewHolder.textView.setTextColor(this.theme.colors[4]);
            listViewHolder.textView.setTextSize(this.theme.textSize);
        }
        return view;
    }
}
