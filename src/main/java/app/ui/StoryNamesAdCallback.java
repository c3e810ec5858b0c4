package app.ui;

import android.content.Intent;

import net.welvitia.golpokothok.StoryNamesActivity;

/**
 * Defers the story screen's intent until a(), or b() when the ad fails to show. c() nulls
 * StoryNamesActivity.interstitialAd so the ad is not reused.
 */
public class StoryNamesAdCallback extends d.b.b.b.a.j {
    public final StoryNamesActivity activity;
    public final Intent intent;

    @Override // d.b.b.b.a.j
    public void a() {
        this.activity.startActivity(this.intent);
    }

    @Override // d.b.b.b.a.j
    public void b(d.b.b.b.a.a error) {
        // An ad that fails to show is spent, and the tapped screen opens without it.
        this.activity.interstitialAd = null;
        this.activity.startActivity(this.intent);
    }

    @Override // d.b.b.b.a.j
    public void c() {
        this.activity.interstitialAd = null;
    }

    public StoryNamesAdCallback(StoryNamesActivity storyNamesActivity, Intent intent) {
        this.activity = storyNamesActivity;
        this.intent = intent;
    }
}
