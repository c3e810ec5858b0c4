package d.b.b.b.h.g;

/** Stand-in for the app indexing service's metadata defaults (the service is not rebuilt). */
public class l2 {
    private static final l2 DEFAULTS = new l2();

    public static l2 h() {
        return DEFAULTS;
    }

    /** Works offline. */
    public boolean e() {
        return false;
    }

    /** Score. */
    public int f() {
        return 0;
    }

    /** Account name. */
    public String g() {
        return null;
    }
}
