package d.e.b.b.a;

/** Stand-in for Google Mobile Ads' video options, made by its builder a_2. */
public class p {
    public static class a_2 {
        public a_2 a(boolean startMuted) {
            return this;
        }

        public p a() {
            return new p();
        }
    }
}
