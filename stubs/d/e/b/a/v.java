package d.e.b.a;

/** Stand-in for the player's playback parameters, a type in the listener's callbacks. */
public class v {
}
