package d.e.b.b.a;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for Google Mobile Ads' interstitial: a(String) sets the ad unit, a(d_2) loads, a(b_2)
 * sets the listener, b() tells whether an ad is loaded and c() shows it. Loads are answered by
 * AdNetwork.ADMOB; a shown ad opens and closes at once.
 */
public class h {
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request) {
        AdNetwork.ADMOB.answer(() -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        }, code -> {
            if (listener != null) {
                listener.a(code);
            }
        });
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdNetwork.post(() -> {
            listener.e();
            listener.a();
        });
    }
}
