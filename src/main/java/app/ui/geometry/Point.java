package app.ui.geometry;

/**
 * A mutable point; lerpFrom moves it toward another.
 */
public class Point {

    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point other) {
        this(other.x, other.y);
    }

    /**
     * Moves this point toward p by progress: progress 0 keeps it, progress 1 lands on p.
     */
    public void lerpFrom(Point p, float progress) {
        // With x 0, p.x 10 and progress 0.5, x becomes 5; a progress above 1 moves past p.
        x += (p.x - x) * progress;
        y += (p.y - y) * progress;
    }
}
