/*
 * Applies a tapped colour shade to the theme slot that ThemeActivity has selected, then calls
 * applyColor with that slot and colour.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import net.welvitia.golpokothok.ThemeActivity;

public final class ThemeChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ThemeActivity themeActivity;

    public ThemeChildClickListener(ThemeActivity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // groupPosition picks a name from colorGroups, which keys colorShades. The child entry
        // is tab-separated, e.g. "x\tDeep red\t#8B0000\t1" gives split[2] "#8B0000" and split[3]
        // "1".
        String[] split = themeActivity.colorShades.get(themeActivity.colorGroups.get(groupPosition)).get(childPosition).split("\t");
        int parseColor = Color.parseColor(split[2]);
        themeActivity.activeTheme.colors[themeActivity.selectedIndex] = parseColor;
        // Slot 3 is the background that StoryGridAdapter pairs with slot 5 text, so choosing it
        // also sets slot 5: "1" in the fourth field gives Color.WHITE and anything else
        // Color.BLACK. Example: "#8B0000" with "1" sets slot 3 to that colour and slot 5 to white.
        if (themeActivity.selectedIndex == 3) {
            if (split[3].equals("1")) {
                themeActivity.activeTheme.colors[5] = Color.WHITE;
            } else {
                themeActivity.activeTheme.colors[5] = Color.BLACK;
            }
        }
        themeActivity.applyColor(themeActivity.selectedIndex, parseColor);
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
