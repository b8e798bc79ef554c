/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no Maven registry here serves. The gallery uses it
 * only as the ImageView of a full-screen image page (gallery_image_page), so it is that ImageView, fitted to the
 * page; the library's pinch zoom is not part of what the app calls.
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
