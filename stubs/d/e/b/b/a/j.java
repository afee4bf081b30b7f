package d.e.b.b.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' start-up call; there is no SDK to start. */
public class j {
    public static void a(Context context, String appId) {
    }
}
