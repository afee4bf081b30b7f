package d.e.b.b.a;

/** Stand-in for Google Mobile Ads' video controller; the stand-in's ads carry no video. */
public class o {
    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
