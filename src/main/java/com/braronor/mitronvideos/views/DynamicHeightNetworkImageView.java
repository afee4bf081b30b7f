/*
 * A Volley network image view whose height is set from its measured width and a width-to-height
 * ratio.
 */
package com.braronor.mitronvideos.views;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class DynamicHeightNetworkImageView extends NetworkImageView {

    /**
     * Width divided by height; it must be positive, because the height is computed by dividing by
     * it.
     */
    public float aspectRatio = 1.5f;

    public DynamicHeightNetworkImageView(Context context) {
        super(context);
    }

    public DynamicHeightNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // A width of 300 with the default 1.5 gives a height of 200; the cast drops any fraction.
        int height = (int) (width / aspectRatio);
        setMeasuredDimension(width, height);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

}
