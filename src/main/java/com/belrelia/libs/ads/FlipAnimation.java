package com.belrelia.libs.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates the view about the Y axis while moving it along Z by up to depth; reverse decides
 * whether it moves away from or toward the viewer.
 */
public final class FlipAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private Camera camera;
    private final float depth;
    private final float fromDegrees;
    private final boolean reverse;
    private final float toDegrees;

    /**
     * @param fromDegrees the degrees that is rotated at the beginning of the animation
     * @param toDegrees the degrees that is rotated at the end of the animation
     * @param centerX X coordinate of the center of the rotation
     * @param centerY Y coordinate of the center of the rotation
     */
    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 310.0F;
        this.reverse = reverse;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The framework calls initialize before applyTransformation, so camera is set by the time
        // it is used there.
        this.camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear sweep between the two angles, e.g. 0 to 90 degrees at time 0.5 gives 45.
        float degrees = this.fromDegrees + interpolatedTime * (this.toDegrees - this.fromDegrees);
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        // Reverse grows the Z offset from 0 to 310; otherwise it shrinks from 310 to 0, e.g. at
        // time 0.25 it is 77.5 versus 232.5.
        if (this.reverse) {
            camera.translate(0.0F, 0.0F, interpolatedTime * this.depth);
        } else {
            camera.translate(0.0F, 0.0F, (1.0F - interpolatedTime) * this.depth);
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Restoring keeps one frame's translate and rotate from adding onto the next.
        camera.restore();
        // Moves the pivot from the origin to (centerX, centerY), given in the view's own
        // coordinates.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
