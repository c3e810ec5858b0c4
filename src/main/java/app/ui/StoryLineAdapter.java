/*
 * List adapter that draws the story viewer's text lines with colours and size from a ThemeConfig.
 * Rows reuse recycled views through a ViewHolder kept in the view's tag, so each call only
 * restyles one TextView. A recycled row may still carry the other style. For that reason both
 * branches set the background, text colour and padding every time, and the text size is set for
 * every row.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.welvitia.golpokothok.R;

public class StoryLineAdapter extends ArrayAdapter<String>{

    public final ThemeConfig theme;

    public static class ViewHolder{
        public TextView textView;
        /** The layout's padding, given back to rows that are not highlighted. */
        public int padding;
    }

    public StoryLineAdapter(List<String> lines, Context context, ThemeConfig theme) {
        super(context, R.layout.row_story_viewer, lines);
        this.theme = theme;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoryLineAdapter.ViewHolder viewHolder;
        final View result;

        String item = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_story_viewer, parent, false);
            viewHolder.textView = convertView.findViewById(R.id.tv_story_item);
            // Read once at inflation, before any highlight padding is applied, so it stays the
            // layout's own value.
            viewHolder.padding = viewHolder.textView.getPaddingTop();
            result=convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoryLineAdapter.ViewHolder) convertView.getTag();
            result=convertView;
        }

        if (item != null) {
            // Lines marked with a leading $ get the highlight colours
            if(item.startsWith("$")){
                // replace removes every $ in the line, not only the leading one, so "$a$b" shows
                // as "ab".
                item = item.replace("$", "");
                // Highlighted rows use theme colour 3 as background and colour 5 as text, while
                // plain rows use colour 4 on a transparent background.
                viewHolder.textView.setBackgroundColor(theme.colors[3]);
                viewHolder.textView.setTextColor(theme.colors[5]);
                // The highlight padding is a fixed 5 pixels top and bottom with none at the sides,
                // whatever the layout says.
                viewHolder.textView.setPadding(0, 5, 0, 5);
            }else {
                viewHolder.textView.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.textView.setTextColor(theme.colors[4]);
                int padding = viewHolder.padding;
                viewHolder.textView.setPadding(padding, padding, padding, padding);
            }

            viewHolder.textView.setText(item);
            viewHolder.textView.setTextSize(theme.textSize);
        }
        return result;
    }
}
