package d.b.d.m.g;

import android.os.Bundle;

/** Stand-in for the app indexing service's metadata of a Thing (the service is not rebuilt). */
public class c_2 {
    public c_2(boolean worksOffline, int score, String accountName, Bundle extras, String sliceUri) {
    }
}
