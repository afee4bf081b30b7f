package d.e.b.a.t0;

/** Stand-in for the player's transfer listener, a type in the data source factories' constructors. */
public interface c0 {
}
