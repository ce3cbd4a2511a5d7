// Stand-in for the rodolfonavalon ShapeRipple library, written for this project: the ripple view.
// It draws nothing; it only keeps the shape and duration it is given.
package com.rodolfonavalon.shaperipplelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeRipple extends View {
    /**
     * The ripple's shape. The callers only hand it back to a(..), so its type is left open.
     */
    public Object w;

    /**
     * The ripple duration, in milliseconds.
     */
    public int e;

    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops the ripple.
     */
    public void d() {
    }

    /**
     * Sets up the ripple entries for the given shape.
     */
    public void a(Object shape) {
        w = shape;
    }

    /**
     * Starts the ripple with the given duration.
     */
    public void c(int duration) {
        e = duration;
    }
}
