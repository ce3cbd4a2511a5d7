/*
 * An image view that is always square.
 */
package com.pellavan.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first, so getMeasuredWidth already holds the width resolved from the
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the view square: height follows the measured width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
