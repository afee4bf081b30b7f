/*
 * Tests ShapeMorph's geometry. A corner must mirror about its centre's x, drawing between two
 * corners must blend their outlines, and morphTo must move the state and handles partway. The
 * static helpers must normalise angles, offset polar points and reflect points.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Path;
import android.graphics.RectF;

import app.ui.geometry.Point;
import app.ui.morph.ShapeMorph;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeMorphTest {

    static ShapeMorph shape() {
        return new ShapeMorph(1, 1) {
        };
    }

    static void assertMirrored(Point a, Point b, float x) {
        // Two points mirror across the vertical line at x when their x values sum to 2x and their
        // heights match, as 45 and 55 do about 50.
        assertEquals(2 * x, a.x + b.x, 1e-3);
        assertEquals(a.y, b.y, 1e-3);
    }

    @Test
    public void aCornerIsAClosedOutlineMirroredAcrossItsXAndMorphsIntoAPath() {
        ShapeMorph shape = shape();
        shape.buildCorner(new Point(50, 50), 10, 90, 20);
        assertMirrored(shape.pointsE[0], shape.pointsE[1], 50);
        assertMirrored(shape.apex, shape.pointsD[2], 50);
        assertMirrored(shape.pointsB[0], shape.pointsD[1], 50);
        assertMirrored(shape.pointsB[1], shape.pointsD[0], 50);
        assertMirrored(shape.pointsB[2], shape.pointsC[2], 50);
        assertMirrored(shape.pointsC[0], shape.pointsC[1], 50);
        assertEquals(60, shape.pointsC[0].y, 1e-3);

        ShapeMorph other = shape();
        other.buildCorner(new Point(150, 50), 10, 90, 20);
        Path path = new Path();
        // Two identical corners 100 apart shift every point 50 at progress 0.5. A right edge of
        // 110 therefore means each corner reaches 10 past its centre's x.
        shape.drawTo(other, path, 0.5f);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertFalse(path.isEmpty());
        assertEquals(110, bounds.right, 1e-3);

        // The state built at 50 is put back after rebuilding at 150, so morphTo(0.5f) moves it
        // halfway toward the new corner and its target handle angle of 41.
        ShapeMorph.State start = shape.state;
        shape.buildCorner(new Point(150, 50), 10, 90, 20);
        shape.state = start;
        shape.leftHandle.startAngle = 41;
        shape.morphTo(0.5f);
        assertEquals(110, shape.state.apex.x, 1e-3);
        // the handle's angle and radius move halfway too, from 1 to 41 and from .08 to .08
        assertEquals(21, shape.state.leftHandle.startAngle, 1e-3);
        assertEquals(.08f, shape.state.leftHandle.radius, 1e-6);
    }

    @Test
    public void anglesNormaliseAndOffsetPolarly() {
        // Angles wrap into [0, 360): -400 + 720 = 320, 725 - 720 = 5, and 360 itself becomes 0.
        assertEquals(330, ShapeMorph.normalizeAngle(-30), 0);
        assertEquals(320, ShapeMorph.normalizeAngle(-400), 0);
        assertEquals(5, ShapeMorph.normalizeAngle(725), 0);
        assertEquals(0, ShapeMorph.normalizeAngle(360), 0);
        // Angle 90 points along positive y, so offsetting the origin by 2 gives (0, 2).
        Point down = ShapeMorph.offsetPolar(new Point(), 90, 2);
        assertEquals(0, down.x, 1e-5);
        assertEquals(2, down.y, 1e-5);
    }

    @Test
    public void reflectAndMirrorYMovePointsAcrossTheirCentre() {
        // The result is twice the centre minus the point: (6 - 1, 6 - 2) = (5, 4).
        Point out = ShapeMorph.reflect(new Point(1, 2), new Point(3, 3), new Point());
        assertEquals(5, out.x, 0);
        assertEquals(4, out.y, 0);
        Point a = new Point(0, 2);
        Point b = new Point(0, 9);
        // a takes b's reflection about 5 (10 - 9 = 1) and b takes a's (10 - 2 = 8).
        shape().mirrorY(5, a, b);
        assertEquals(1, a.y, 0);
        assertEquals(8, b.y, 0);
    }

    @Test
    public void onlyTheRightHandleFlipsAndACopyKeepsItsArc() {
        ShapeMorph.Handle left = new ShapeMorph.Handle(ShapeMorph.Handle.Side.LEFT, 10, 40);
        ShapeMorph.Handle right = new ShapeMorph.Handle(ShapeMorph.Handle.Side.RIGHT, 10, 40);
        assertEquals(10, left.startAngle, 0);
        // The right handle's start is 180 - 10 - 40 = 130, while the left keeps 10 until flipAngle
        // applies the same change.
        assertEquals(130, right.startAngle, 0);
        assertEquals(10, left.copy().startAngle, 0);
        right.radius = .2f;
        right.center.y = .5f;
        ShapeMorph.Handle copy = right.copy();
        assertEquals(130, copy.startAngle, 0);
        assertEquals(.2f, copy.radius, 0);
        assertEquals(.5f, copy.center.y, 0);
        ShapeMorph.Handle.flipAngle(left);
        assertEquals(130, left.startAngle, 0);
    }
}
