package d.e.b.b.a;

import android.content.Context;

import d.e.b.b.a.s.g;

import standin.AdNetwork;

/**
 * Stand-in for Google Mobile Ads' native ad loader and its builder a_2. A load answered by
 * AdNetwork.ADMOB gives a native ad with a headline, a body and a call to action only.
 */
public class c_2 {
    public final a_2 builder;

    c_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(d_2 request) {
        AdNetwork.ADMOB.answer(
                () -> builder.nativeAdListener.a(new g("Stand-in ad", "An ad of the stand-in network", "Open")),
                code -> {
                    if (builder.adListener != null) {
                        builder.adListener.a(code);
                    }
                });
    }

    public static class a_2 {
        public g.a_2 nativeAdListener;
        public d.e.b.b.a.s.b_2 options;
        public b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(g.a_2 nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public a_2 a(d.e.b.b.a.s.b_2 options) {
            this.options = options;
            return this;
        }

        public a_2 a(b_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
