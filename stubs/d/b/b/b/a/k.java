package d.b.b.b.a;

/** Stand-in for the ads service's load error. */
public class k extends a {
}
