package d.e.b.a.p0;

import android.net.Uri;
import android.os.Handler;

import d.e.b.a.k0.c_2;
import d.e.b.a.t0.k;

/** Stand-in for the player's media source for a file at a URI. */
public class f {
    public final Uri uri;

    public f(Uri uri, k dataSourceFactory, c_2 extractorsFactory, Handler eventHandler, a_2 eventListener) {
        this.uri = uri;
    }

    /** The source's event listener. */
    public interface a_2 {
    }
}
