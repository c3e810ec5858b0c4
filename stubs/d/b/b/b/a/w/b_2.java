package d.b.b.b.a.w;

import d.b.b.b.a.k;

/** Stand-in for the ads service's interstitial load callback: a(k) failed, b(ad) loaded. */
public abstract class b_2 {
    public abstract void a(k error);

    public abstract void b(Object ad);
}
