package d.b.b.b.a;

/** Stand-in for the ads service's full-screen callback: a() dismissed, b(a) failed to show, c() shown. */
public abstract class j {
    public abstract void a();

    public abstract void b(a error);

    public abstract void c();
}
