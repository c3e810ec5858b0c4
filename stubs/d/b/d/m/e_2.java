package d.b.d.m;

import android.os.Bundle;

/** Stand-in for the app indexing service's indexable builder (a): properties, type and address. */
public class e_2 {
    public static class a {
        public final Bundle a_3 = new Bundle();
        public String b = "Thing";
        public String c;

        public a a(String key, String value) {
            a_3.putString(key, value);
            return this;
        }
    }
}
