package d.b.b.b.a;

/** Stand-in for the ads service's error. */
public class a {
}
