package d.e.b.b.a.s;

import android.graphics.drawable.Drawable;

import d.e.b.b.a.o;

/**
 * Stand-in for Google Mobile Ads' unified native ad: d() headline, b() body, c() call to action,
 * e() icon, h() star rating, a() advertiser and j() video controller. The stand-in's ads have no
 * icon, rating or advertiser.
 */
public class g {
    public final String headline, body, callToAction;

    public g(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String d() {
        return headline;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public c_2 e() {
        return null;
    }

    public Double h() {
        return null;
    }

    public String a() {
        return null;
    }

    public o j() {
        return new o();
    }

    /** The listener that gets a loaded native ad. */
    public interface a_2 {
        void a(g nativeAd);
    }

    /** An image asset; a() gives its Drawable. */
    public abstract static class c_2 {
        public abstract Drawable a();
    }
}
