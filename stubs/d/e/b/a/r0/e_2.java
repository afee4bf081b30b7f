package d.e.b.a.r0;

/** Stand-in for the player's track selection array, a type in the listener's callbacks. */
public class e_2 {
}
