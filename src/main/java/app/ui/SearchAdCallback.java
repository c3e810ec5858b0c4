package app.ui;

import android.content.Intent;

import net.welvitia.golpokothok.SearchActivity;

/**
 * Defers starting the search result's intent until a() runs, or b() when the ad fails to show.
 */
public class SearchAdCallback extends d.b.b.b.a.j {
    public final SearchActivity activity;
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
        // Once this is null, SearchItemClickListener starts later results directly, with no ad.
        this.activity.interstitialAd = null;
    }

    public SearchAdCallback(SearchActivity searchActivity, Intent intent) {
        this.activity = searchActivity;
        this.intent = intent;
    }
}
