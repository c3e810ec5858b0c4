/*
 * Opens StoryViewer at the tapped search match, passing its BookmarkItem as "lastPosition".
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.welvitia.golpokothok.SearchActivity;
import net.welvitia.golpokothok.StoryViewer;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // i indexes matchedEntries, which must stay in the adapter's row order.
        BookmarkItem bookmarkItem = activity.matchedEntries.get(i);
        Intent intent = new Intent(activity.self, StoryViewer.class);
        intent.putExtra("lastPosition", bookmarkItem);
        d.b.b.b.a.w.a ad = activity.interstitialAd;
        // When an interstitialAd is held, SearchAdCallback starts the intent from its a() or b(),
        // so the else branch is the only place this method starts it directly.
        if (ad != null) {
            ad.d(activity.self);
            activity.interstitialAd.b(new SearchAdCallback(activity, intent));
        } else {
            activity.startActivity(intent);
        }
    }
}
