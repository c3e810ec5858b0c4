package app.ui;

import android.content.Intent;

import net.welvitia.golpokothok.MainActivity;

/**
 * Holds the intent to start after the ad, so MainItemClickListener does not start it itself.
 */
public class AdLaunchCallback extends d.b.b.b.a.j {
    public final MainActivity activity;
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
        // With the field nulled, later clicks in MainItemClickListener skip the ad branch.
        this.activity.interstitialAd = null;
    }

    public AdLaunchCallback(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }
}
