package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import d.e.b.b.a.b_2;
import d.e.b.b.a.d_2;
import d.e.b.b.a.e_2;

import standin.AdNetwork;

/**
 * Stand-in for Google Mobile Ads' banner view. a(d_2) loads; the load is answered by
 * AdNetwork.ADMOB to the listener. It shows nothing.
 */
public class AdView extends FrameLayout {
    public e_2 adSize;
    public String adUnitId;
    public b_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        AdNetwork.ADMOB.answer(() -> {
            if (listener != null) {
                listener.d();
            }
        }, code -> {
            if (listener != null) {
                listener.a(code);
            }
        });
    }
}
