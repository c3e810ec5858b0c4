package d.b.b.b.a;

/** Stand-in for the ads service's banner listener: e() is called once an ad has loaded. */
public abstract class c_2 {
    public void e() {
    }
}
