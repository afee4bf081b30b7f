package d.e.b.b.a.s;

import d.e.b.b.a.p;

/** Stand-in for Google Mobile Ads' native ad options, made by its builder a_2. */
public class b_2 {
    public static class a_2 {
        public a_2 a(p videoOptions) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
