/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which the registry does not serve: a
 * plain image view (no pinch zoom). The tree only loads images into it and reads its drawable.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
