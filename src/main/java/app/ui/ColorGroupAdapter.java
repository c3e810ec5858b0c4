/*
 * Feeds an expandable list of colour choices. Each group string is a key into the children map,
 * and both groups and children are tab-separated records holding a label and a colour string.
 * Group and child views read those fields, show the colour as an image view's background, and
 * style the label from the shared ThemeConfig.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.welvitia.golpokothok.R;

public class ColorGroupAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List<String> groups;
    public final ThemeConfig theme;
    public final HashMap<String, List<String>> children;

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group string must be a key in children; a missing key yields a null list and a
        // NullPointerException, here and in getChild.
        return children.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change when the lists are reordered, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The lists and the theme are kept by reference, so caller changes show up on the next
     * bind.
     */
    public ColorGroupAdapter(Context context, List<String> groups, HashMap<String, List<String>> children, ThemeConfig theme) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.theme = theme;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.children.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // Only a new row is inflated, with no parent passed; a recycled convertView is reused
            // and rebound below.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item, null);
        }
        // A child record needs at least three fields: parts[1] is the label and parts[2] a string
        // Color.parseColor accepts, such as "#8B0000". Fewer fields throw
        // ArrayIndexOutOfBoundsException, and a bad colour string throws IllegalArgumentException.
        String[] parts = childText.split("\t");
        ImageView imageView = convertView.findViewById(R.id.ivColorPreviewChild);
        imageView.setBackgroundColor(Color.parseColor(parts[2]));
        TextView textView = convertView.findViewById(R.id.lblListItem);
        textView.setText(parts[1]);
        // Colour slot 4 and textSize are read at bind time, so theme changes apply only when
        // rows are redrawn.
        textView.setTextColor(theme.colors[4]);
        textView.setTextSize(theme.textSize);
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerText = this.groups.get(groupPosition);
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group, null);
        }
        // Headers show parts[0] as their label, whereas children show parts[1]; parts[2] is still
        // the swatch colour.
        String[] parts = headerText.split("\t");
        ImageView imageView = convertView.findViewById(R.id.ivColorPreviewHeader);
        imageView.setBackgroundColor(Color.parseColor(parts[2]));
        TextView textView = convertView.findViewById(R.id.lblListHeader);
        textView.setText(parts[0]);
        textView.setTextColor(theme.colors[4]);
        textView.setTextSize(theme.textSize);
        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
}
