/*
 * Binds StoryItem titles into square grid cells styled from ThemeConfig, with text colour from
 * slot 5, background from slot 3, and the shared text size. Each view is sized to the grid's
 * column width on every bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import net.welvitia.golpokothok.R;

public class StoryGridAdapter extends ArrayAdapter<StoryItem> {
    public final ThemeConfig theme;

    public static class GridViewHolder {
        public TextView textView;

        public GridViewHolder() {
        }
    }

    public StoryGridAdapter(List<StoryItem> list, Context context, ThemeConfig themeConfig) {
        super(context, R.layout.list_item_main, list);
        this.theme = themeConfig;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder;
        // The parent is cast to GridView, so this adapter works only when attached to a GridView;
        // any other parent throws ClassCastException.
        int columnWidth = ((GridView) viewGroup).getColumnWidth();
        StoryItem item = getItem(i);
        if (view == null) {
            gridViewHolder = new GridViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_main, viewGroup, false);
            gridViewHolder.textView = view.findViewById(R.id.tv_story_item);
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        if (item != null) {
            gridViewHolder.textView.setText(item.title);
            gridViewHolder.textView.setTextColor(this.theme.colors[5]);
            gridViewHolder.textView.setTextSize(this.theme.textSize);
            gridViewHolder.textView.setBackgroundColor(this.theme.colors[3]);
        }
        // Width and height are both columnWidth, so a 240-pixel column gives a 240 by 240 cell.
        // This also runs for recycled views, so they pick up a changed column width.
        view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        return view;
    }
}
