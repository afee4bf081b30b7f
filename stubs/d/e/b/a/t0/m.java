package d.e.b.a.t0;

/** Stand-in for the player's HTTP data source factory. */
public class m {
    public final String userAgent;

    public m(String userAgent, c0 listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
    }
}
