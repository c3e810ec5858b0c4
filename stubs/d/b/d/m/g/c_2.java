package d.b.d.m.g;

import android.os.Bundle;

/** Stand-in for the app indexing service's metadata of a Thing (the service is not rebuilt). */
public class c_2 {
    public final boolean worksOffline;
    public final int score;
    public final String accountName;
    public final Bundle extras;
    public final String sliceUri;

    public c_2(boolean worksOffline, int score, String accountName, Bundle extras, String sliceUri) {
        this.worksOffline = worksOffline;
        this.score = score;
        this.accountName = accountName;
        this.extras = extras;
        this.sliceUri = sliceUri;
    }
}
