package d.e.b.a.k0;

/** Stand-in for the player's extractors factory. */
public class c_2 {
}
