/*
 * Opens StoryNamesActivity for the tapped story, passing the StoryItem, the activity's storyKey as
 * "path", and the item's position as text.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.welvitia.golpokothok.MainActivity;
import net.welvitia.golpokothok.StoryNamesActivity;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity mainActivity;

    public MainItemClickListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // i indexes filteredStories, so that list must match the adapter's current rows.
        StoryItem storyItem = mainActivity.filteredStories.get(i);
        Intent intent = new Intent(mainActivity, StoryNamesActivity.class);
        intent.putExtra("StoryItem", storyItem);
        intent.putExtra("path", mainActivity.storyKey);
        intent.putExtra("position", String.valueOf(storyItem.position));
        d.b.b.b.a.w.a ad = mainActivity.interstitialAd;
        // When an interstitialAd is present, starting the intent is handed to AdLaunchCallback,
        // which starts it from a() or b(); the return keeps this method from also starting it.
        if (ad != null) {
            ad.d(mainActivity.self);
            mainActivity.interstitialAd.b(new AdLaunchCallback(mainActivity, intent));
            return;
        }
        mainActivity.startActivity(intent);
    }
}
