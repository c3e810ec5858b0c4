package d.b.b.b.a;

/** Stand-in for the ads service's ad request, built from its builder a. */
public class e_2 {
    public static class a {
    }

    public e_2(a builder) {
    }
}
