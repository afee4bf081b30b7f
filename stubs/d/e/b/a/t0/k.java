package d.e.b.a.t0;

import android.content.Context;

/** Stand-in for the player's default data source factory over an HTTP one. */
public class k {
    public final m baseFactory;

    public k(Context context, c0 listener, m baseFactory) {
        this.baseFactory = baseFactory;
    }
}
