package taldelor.lightingtextphotoframe.classHelper.multitouch;

import android.graphics.PointF;

/**
 * A vector in the plane, kept as a point.
 */
public class Vector2D extends PointF {

    /**
     * The angle in degrees that turns vector1 onto vector2, counted the way the screen turns from
     * x toward y.
     */
    public static float angleBetween(Vector2D vector1, Vector2D vector2) {
        // atan2 keeps the quadrant, and the difference is not wrapped: turning from 170° to -170°
        // gives -340, not 20.
        double angle1 = Math.atan2(vector1.y, vector1.x);
        double angle2 = Math.atan2(vector2.y, vector2.x);
        return (float) Math.toDegrees(angle2 - angle1);
    }
}
