/*
 * A GridLayoutManager that only forwards its constructors and turns off predictive item
 * animations, so items are otherwise laid out just as the superclass lays them out.
 */
package com.pellavan.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, AttributeSet xmlAttributes, int defStyleAttr, int defStyleRes) {
        super(context, xmlAttributes, defStyleAttr, defStyleRes);
    }

    public MyGridLayoutManager(final Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false tells RecyclerView not to run predictive animations for item changes.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
