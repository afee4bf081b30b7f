package d.e.b.b.a;

/** Stand-in for Google Mobile Ads' ad size; m is the banner size. */
public class e_2 {
    public static final e_2 m = new e_2();
}
