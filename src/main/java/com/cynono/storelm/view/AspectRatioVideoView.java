package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video player of ShowVideoActivity: a VideoView, which already sizes itself to the video's
 * aspect ratio within its bounds.
 */
public class AspectRatioVideoView extends VideoView {

    public AspectRatioVideoView(Context context) {
        super(context);
    }

    public AspectRatioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
