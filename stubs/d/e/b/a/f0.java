package d.e.b.a;

/** Stand-in for the player's timeline, a type in the listener's callbacks. */
public class f0 {
}
