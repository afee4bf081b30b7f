/*
 * Builds and animates a closed outline made of four cubic Bézier segments plus two circular arcs,
 * all drawn into an Android Path. A corner's base points are apex, pointsE[0], pointsE[1] and
 * pointsD[2]. They come from buildCorner, or they are passed to setCorner or resetCorner. layout
 * or layoutWithRadii derives every other point by reflection, and snapshot then freezes the result
 * into a State. Drawing and morphing read only State objects, which are blended with the shared
 * FloatEvaluator. A shape must therefore be laid out before draw, drawTo or morphTo runs.
 */
package app.ui.morph;

import android.animation.FloatEvaluator;
import android.graphics.Path;
import android.graphics.RectF;
import app.ui.geometry.Point;

/**
 * Geometry for a shape with curved edges and morphing
 **/
public abstract class ShapeMorph {

    public String label;
    public int index;
    public int count;
    /**
     * One evaluator is shared by every instance. evaluate(f, a, b) returns a + f*(b - a), so
     * progress 0 gives the from value and 1 gives the to value.
     */
    public static final FloatEvaluator evaluator = new FloatEvaluator();
    /**
     * Each array holds one cubic segment in the order cubicTo takes it: two control points, then
     * the segment's end point.
     */
    public Point[] pointsB = new Point[3];
    public Point[] pointsC = new Point[3];
    public Point[] pointsD = new Point[3];
    public Point[] pointsE = new Point[3];
    public Handle leftHandle, rightHandle;
    /**
     * Start of the path. buildCorner, setCorner and resetCorner also store this same object in
     * pointsE[2], so the last segment ends where the path began.
     */
    public Point apex;
    /**
     * Read by drawing and morphing. It stays null until one of the layout paths calls snapshot.
     */
    public State state;

    /**
     * Only the two handles are made here, with width and height passed on as each handle's
     * startAngle and endAngle. The point arrays stay empty until a corner is set.
     */
    public ShapeMorph(float width, float height) {

        leftHandle = new Handle(Handle.Side.LEFT, width, height);
        rightHandle = new Handle(Handle.Side.RIGHT, width, height);
    }

    /**
     * The angle is in degrees, measured from the positive x axis toward positive y. With p (0,0),
     * angle 90 and hypotenuse 2, the result is about (0, 2).
     */
    public static Point offsetPolar(final Point p, float angle, float hypotenuse) {
        return new Point(
                (float) (p.x + (hypotenuse * Math.cos(Math.toRadians(angle)))),
                (float) (p.y + (hypotenuse * Math.sin(Math.toRadians(angle)))));
    }

    // Point reflection of pointToReflect through center, written into output
    public static Point reflect(Point pointToReflect, Point center, Point output) {
        float sign = Math.signum(distance(pointToReflect, center)) < 0 ? -1 : 1;
        // With center (1,-2) and pointToReflect (1,-3), output becomes (1,-1).
        output.x = center.x + sign * (center.x - pointToReflect.x);
        output.y = center.y + sign * (center.y - pointToReflect.y);
        return output;
    }

    // Mirrors both points about the horizontal line y = lineY and swaps their y values
    public final void mirrorY(float lineY, Point a, Point b) {
        // The gap is saved before a.y is overwritten. With lineY 5, a.y 2 and b.y 9, a.y
        // becomes 1 and b.y becomes 8.
        float distance = lineY - a.y;
        a.y = lineY - (b.y - lineY);
        b.y = lineY + distance;
    }

    /**
     * Point-reflecting through (lineX, in.y) mirrors x across x = lineX and keeps y. With lineX 0
     * and in (1,-1), the result is a new Point (-1,-1), and in is not changed.
     */
    public final Point reflectX(float lineX, Point in) {
        Point out = new Point();
        reflect(in, new Point( lineX, in.y ), out);
        return out;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Using progress 1 with this shape as its own target draws this shape's state exactly.
     */
    public void draw(Path path) {
        drawTo(this, path, 1);
    }

    /**
     * Builds the corner's base points around a notch center that sits notch/2 from corner,
     * opposite the curve direction. With corner (0,0), curve 90, width 1 and notch 6, notchCenter
     * is about (0,-3), pointsE[0] (-1,-3), pointsE[1] (1,-3), apex (1,-2) and pointsD[2] (-1,-2).
     */
    public void buildCorner(Point corner, float width, float curve, float notch) {
        Point notchCenter;
        Point leftPoint;

        float xorig = corner.x;
        float yorig = corner.y;
        notchCenter = offsetPolar(corner, normalizeAngle(curve - 180), notch / 2);
        leftPoint = offsetPolar(notchCenter, normalizeAngle(curve - 270), width);
        pointsE[0] = leftPoint;
        pointsE[1] = offsetPolar(notchCenter, normalizeAngle(curve - 90), width);
        // apex and pointsD[2] sit notch/6 back toward corner from notchCenter, then width out to
        // either side.
        apex = offsetPolar(offsetPolar(notchCenter, curve, notch/6f), normalizeAngle(curve - 90), width);
        pointsE[2] = apex;
        pointsD[2] = offsetPolar(offsetPolar(notchCenter, curve, notch/6f), normalizeAngle(curve - 270), width);

        layoutWithRadii(xorig, yorig);
    }

    /**
     * Runs the same derivation as layout, then rearranges three pairs before the snapshot.
     * Continuing the buildCorner example with xorig 0: pointsB[0] is (1,-1), pointsB[1] (-1,-1),
     * pointsD[1] (-1,-1) and pointsD[0] (1,-1).
     */
    public final void layoutWithRadii(float xorig, float yorig) {
        pointsB[0] = reflect(pointsE[1], apex, new Point());
        pointsB[1] = reflectX(xorig, pointsB[0]);
        pointsB[2] = reflectX(xorig, apex);
        pointsC[0] = reflectX(xorig, pointsE[1]);
        pointsC[1] = reflectX(xorig, pointsE[0]);
        pointsC[2] = reflectX(xorig, pointsD[2]);
        pointsD[1] = reflect(pointsE[0], pointsD[2], new Point());
        pointsD[0] = reflectX(xorig, pointsD[1]);

        // swapX followed by mirrorY replaces each point of a pair with the other point reflected
        // about y = yorig. So pointsB[1] (-1,-1) and pointsD[0] (1,-1) become (1,1) and (-1,1).
        swapX(pointsB[1], pointsD[0]);
        mirrorY(yorig, pointsB[1], pointsD[0]);

        swapX(pointsB[2], pointsC[2]);
        mirrorY(yorig, pointsB[2], pointsC[2]);

        swapX(pointsC[0], pointsC[1]);
        mirrorY(yorig, pointsC[0], pointsC[1]);

        // Snapshot comes last so that the State holds the rearranged points.
        snapshot();
    }

    /**
     * A fresh State replaces the old one, so any morphTo progress stored in it is dropped.
     */
    public final void snapshot() {
        state = new State(this);
    }

    public final void swapX(Point A, Point B) {
        float temp = A.x;
        A.x = B.x;
        B.x = temp;
    }

    /**
     * The four passed points are changed in place. Each pair becomes the other point reflected
     * about y = corner.y, and then the points are stored by reference, with pointE1 in pointsE[0]
     * and pointE in pointsE[1]. Later edits to those objects therefore also change this shape's
     * fields.
     */
    public void setCorner(Point corner, Point pointE, Point pointE1, Point apexPoint, Point pointD2) {
        float xorig = corner.x;
        float yorig = corner.y;
        swapX(pointE, pointE1);
        swapX(apexPoint, pointD2);
        mirrorY(yorig, apexPoint, pointD2);
        mirrorY(yorig, pointE, pointE1);
        apex = apexPoint;
        pointsD[2] = pointD2;
        pointsE[0] = pointE1;
        pointsE[1] = pointE;
        pointsE[2] = apexPoint;
        layout(xorig);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAll(String title, int index, int total) {
        label = title;
        this.index = index;
        count = total;
    }

    public int getCount() {
        return count;
    }

    /**
     * Writes the blend into state itself, so the next drawTo shows the moved state.
     */
    public void morphTo(float progress) {
        state.interpolate(this, progress);
    }

    /**
     * Blends this shape's state toward to's state. Both shapes must already have been snapshotted.
     */
    public void drawTo(ShapeMorph to, Path path, float progress) {
        drawInterpolated(state, to.state, path, progress);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Like setCorner, but without swapping or mirroring. Only offset.x is read, and it serves as
     * the reflection line.
     */
    public void resetCorner(Point offset, Point pointE, Point pointE1, Point apexPoint, Point pointD2) {
        float xorig = offset.x;
        apex = apexPoint;
        pointsD[2] = pointD2;
        pointsE[0] = pointE1;
        pointsE[1] = pointE;
        pointsE[2] = apexPoint;
        layout(xorig);
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    // Derives the remaining control points by reflecting the corner points about x = xorig
    public final void layout(float xorig) {
        // Reads only apex, pointsE[0], pointsE[1] and pointsD[2], so those must be set first.
        // pointsB[0] and pointsD[1] are point reflections through apex and pointsD[2]. This makes
        // each of those joints continue the neighbouring segment's tangent at equal length, so the
        // curve stays smooth there.
        pointsB[0] = reflect(pointsE[1], apex, new Point());
        pointsB[1] = reflectX(xorig, pointsB[0]);
        pointsB[2] = reflectX(xorig, apex);
        pointsC[0] = reflectX(xorig, pointsE[1]);
        pointsC[1] = reflectX(xorig, pointsE[0]);
        pointsC[2] = reflectX(xorig, pointsD[2]);
        pointsD[1] = reflect(pointsE[0], pointsD[2], new Point());
        pointsD[0] = reflectX(xorig, pointsD[1]);
        snapshot();
    }

    public static void drawInterpolated(final State from, final State to, Path path, float progress) {
        // The reset clears earlier contours. The outline is moveTo apex, then segments B, C, D and
        // E, then close.
        path.reset();
        path.moveTo(evaluator.evaluate(progress, from.apex.x, to.apex.x),
                evaluator.evaluate(progress, from.apex.y, to.apex.y));
        path.cubicTo(evaluator.evaluate(progress, from.pointsB[0].x, to.pointsB[0].x),
                evaluator.evaluate(progress, from.pointsB[0].y, to.pointsB[0].y),
                evaluator.evaluate(progress, from.pointsB[1].x, to.pointsB[1].x),
                evaluator.evaluate(progress, from.pointsB[1].y, to.pointsB[1].y),
                evaluator.evaluate(progress, from.pointsB[2].x, to.pointsB[2].x),
                evaluator.evaluate(progress, from.pointsB[2].y, to.pointsB[2].y));
        path.cubicTo(evaluator.evaluate(progress, from.pointsC[0].x, to.pointsC[0].x),
                evaluator.evaluate(progress, from.pointsC[0].y, to.pointsC[0].y),
                evaluator.evaluate(progress, from.pointsC[1].x, to.pointsC[1].x),
                evaluator.evaluate(progress, from.pointsC[1].y, to.pointsC[1].y),
                evaluator.evaluate(progress, from.pointsC[2].x, to.pointsC[2].x),
                evaluator.evaluate(progress, from.pointsC[2].y, to.pointsC[2].y));
        path.cubicTo(evaluator.evaluate(progress, from.pointsD[0].x, to.pointsD[0].x),
                evaluator.evaluate(progress, from.pointsD[0].y, to.pointsD[0].y),
                evaluator.evaluate(progress, from.pointsD[1].x, to.pointsD[1].x),
                evaluator.evaluate(progress, from.pointsD[1].y, to.pointsD[1].y),
                evaluator.evaluate(progress, from.pointsD[2].x, to.pointsD[2].x),
                evaluator.evaluate(progress, from.pointsD[2].y, to.pointsD[2].y));
        path.cubicTo(evaluator.evaluate(progress, from.pointsE[0].x, to.pointsE[0].x),
                evaluator.evaluate(progress, from.pointsE[0].y, to.pointsE[0].y),
                evaluator.evaluate(progress, from.pointsE[1].x, to.pointsE[1].x),
                evaluator.evaluate(progress, from.pointsE[1].y, to.pointsE[1].y),
                evaluator.evaluate(progress, from.pointsE[2].x, to.pointsE[2].x),
                evaluator.evaluate(progress, from.pointsE[2].y, to.pointsE[2].y));
        path.close();
        // The arcs are added after close, so each one is a separate contour in the same path.
        from.leftHandle.drawArc(path, to.leftHandle, progress);
        from.rightHandle.drawArc(path, to.rightHandle, progress);
    }

    public static float distance(Point A, Point B) {
        return (float) Math.sqrt(  //c = sqrt((x1-x2)^2 + (y-y2)^2))
                (A.x - B.x) * (A.x - B.x)
                + (A.y - B.y) * (A.y - B.y));
    }

    /**
     * Adds 360 recursively while the angle is negative, so -450 becomes 270 after two steps.
     * Values of 360 or more use %, so 450 gives 90.
     */
    public static float normalizeAngle(float angle) {
        if (angle < 0)
            return normalizeAngle(angle + 360);
        if (angle >= 360)
            return angle % 360;
        // adding 0 turns -0 into 0
        return angle + 0f;
    }

    /**
     * The constructor builds new Point objects and Handle copies for every field, so later layout
     * changes to the shape's arrays do not replace what this State holds.
     */
    public static class State {

        public Point[] pointsB = new Point[3];
        public Point[] pointsC = new Point[3];
        public Point[] pointsD = new Point[3];
        public Point[] pointsE = new Point[3];
        public Handle leftHandle, rightHandle;
        public Point apex;

        public State(ShapeMorph shape) {
            this.apex = new Point(shape.apex);
            for (int i = 0; i < 3; i++) {
                pointsE[i] = new Point(shape.pointsE[i]);
                pointsB[i] = new Point(shape.pointsB[i]);
                pointsC[i] = new Point(shape.pointsC[i]);
                pointsD[i] = new Point(shape.pointsD[i]);
            }
            leftHandle = shape.leftHandle.copy();
            rightHandle = shape.rightHandle.copy();
        }

        /**
         * Each handle value starts from what the previous call left behind. With a startAngle of 0
         * and a target of 100, two calls at progress 0.5 give 50 and then 75.
         */
        public void interpolate(ShapeMorph shape, float progress) {
            apex.lerpFrom(shape.apex, progress);
            for (int i = 0; i < 3; i++) {
                pointsE[i].lerpFrom(shape.pointsE[i], progress);
                pointsB[i].lerpFrom(shape.pointsB[i], progress);
                pointsC[i].lerpFrom(shape.pointsC[i], progress);
                pointsD[i].lerpFrom(shape.pointsD[i], progress);
            }
            leftHandle.lerpFrom(shape.leftHandle, progress);
            rightHandle.lerpFrom(shape.rightHandle, progress);
        }
    }


    /**
     * An arc in fractional coordinates: center x is fixed by side, y is .35 and radius is .08.
     * That gives bounds of (0.25, 0.27, 0.41, 0.43) for LEFT and (0.59, 0.27, 0.75, 0.43) for
     * RIGHT.
     */
    public static class Handle {
        public Side side;
        public float radius = .08f;
        public float startAngle;
        public float endAngle;
        public Point center = new Point();
        public RectF bounds = new RectF();
        public Handle(Side side, float startAngle, float endAngle) {
            this.startAngle = startAngle;
            this.endAngle = endAngle;
            setSide(side);
            // bounds must be recomputed whenever center or radius changes, because drawArc reads
            // only bounds.
            updateBounds();
        }

        public RectF updateBounds() {
            bounds.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
            return bounds;
        }

        public final void setSide(Side side) {
            this.side = side;
            if (Side.LEFT==side) {
                this.center.x = .33f;
            } else {
                this.center.x = .67f;
                flipAngle(this);
            }
            this.center.y = .3500f;
        }

        /**
         * With startAngle 30 and endAngle 60, startAngle becomes 90 and endAngle is left
         * unchanged.
         */
        public static void flipAngle(Handle handle) {
            handle.startAngle = -(handle.startAngle + handle.endAngle - 180);
        }

        /**
         * Restores the side-based center and copies both angles, but not radius or center beyond
         * what setSide sets. It returns the handle passed in, not this.
         */
        public Handle copyFrom(Handle other) {
            setSide(other.side);
            this.startAngle = other.startAngle;
            this.endAngle = other.endAngle;
            return other;
        }

        /**
         * The blended endAngle is passed to addArc as its sweep angle. The oval is this handle's
         * bounds, not a blend of the two.
         */
        public void drawArc(Path path, Handle other, float progress) {
            path.addArc(bounds, evaluator.evaluate(progress, startAngle, other.startAngle),
                    evaluator.evaluate(progress, endAngle, other.endAngle));
        }

        public void lerpFrom(Handle handle, float progress) {
            // The angles, the radius and the center each move from this handle's value toward the
            // other's.
            this.startAngle = evaluator.evaluate(progress, startAngle, handle.startAngle);
            this.endAngle = evaluator.evaluate(progress, endAngle, handle.endAngle);
            this.radius = evaluator.evaluate(progress, radius, handle.radius);
            this.center.lerpFrom(handle.center, progress);
            updateBounds();
        }

        public Handle copy() {
            // A new handle built with these angles runs setSide again, which for RIGHT applies
            // flipAngle once more, so the angles, radius and center are then set from this handle.
            Handle copy = new Handle(side, startAngle, endAngle);
            copy.copyFrom(this);
            copy.radius = radius;
            copy.center = new Point(center);
            copy.updateBounds();
            return copy;
        }

        public enum Side { LEFT, RIGHT }
    }
}
