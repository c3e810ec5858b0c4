/*
 * List click handler for the story names screen that turns a tapped entry into navigation. An
 * entry with children opens a deeper level of the same list and passes the item, the current key
 * and its position. A leaf opens the story viewer with a BookmarkItem made of the title, the key
 * and the position. That record is also kept as the activity's lastPosition. When the activity
 * holds an interstitial ad object, starting the viewer is handed to an ad callback.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.welvitia.golpokothok.StoryNamesActivity;
import net.welvitia.golpokothok.StoryViewer;

public final class StoryItemClickListener implements AdapterView.OnItemClickListener {

    public final StoryNamesActivity activity;

    public StoryItemClickListener(StoryNamesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes filteredStories, the list as currently shown, not any unfiltered list.
        StoryItem item = activity.filteredStories.get(position);
        Intent intent ;
        // An item with children opens another level of this same activity. An item without children
        // opens the story viewer.
        if (item.children.size() > 0) {
            intent = new Intent(activity, StoryNamesActivity.class);
            intent.putExtra("StoryItem", item);
            intent.putExtra("path", activity.storyKey);
            intent.putExtra("position", String.valueOf(item.position));
        } else {
            intent = new Intent(activity, StoryViewer.class);
            // substring(1) drops the first character of storyKey, so a key of length 0 throws
            // here.
            BookmarkItem bookmarkItem = new BookmarkItem(item.title, activity.storyKey.substring(1), String.valueOf(item.position), "0");
            activity.lastPosition = bookmarkItem;
            intent.putExtra("lastPosition", bookmarkItem);
            d.b.b.b.a.w.a interstitialAd = activity.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.d(activity.activity);
                activity.interstitialAd.b(new StoryNamesAdCallback(activity, intent));
                // Returning skips startActivity below, and the prepared intent travels with the ad
                // callback.
                return;
            }
        }
        activity.startActivity(intent);
    }
}
