package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

/**
 * Stand-in for the ad networks behind the two ad SDK stand-ins (Google Mobile Ads and Facebook
 * Audience Network). No network is reached: by default a load is never answered, as when the
 * network gives no fill. A test may set nextLoad to answer the next load, on the main looper.
 */
public class AdNetwork {

    public static final int NO_ANSWER = -2;
    public static final int LOADED = -1;

    public static final AdNetwork ADMOB = new AdNetwork();
    public static final AdNetwork FACEBOOK = new AdNetwork();

    /** How the next load is answered: NO_ANSWER, LOADED, or a failure with this error code. */
    public int nextLoad = NO_ANSWER;

    /** Takes the answer for one load, then goes back to no answer. */
    public void answer(Runnable loaded, IntConsumer failed) {
        final int answer = nextLoad;
        nextLoad = NO_ANSWER;
        if (answer == NO_ANSWER) {
            return;
        }
        post(() -> {
            if (answer == LOADED) {
                loaded.run();
            } else {
                failed.accept(answer);
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
