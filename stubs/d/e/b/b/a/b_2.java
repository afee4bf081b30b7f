package d.e.b.b.a;

/**
 * Stand-in for Google Mobile Ads' ad listener: a(int) a failed load, d() a loaded ad, a() a
 * closed ad and e() an opened one.
 */
public abstract class b_2 {
    public void a(int errorCode) {
    }

    public void d() {
    }

    public void a() {
    }

    public void e() {
    }
}
