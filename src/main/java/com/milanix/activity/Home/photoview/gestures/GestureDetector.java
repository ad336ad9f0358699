/*
 * An implementation receives MotionEvents through onTouchEvent, reports gestures to its
 * OnGestureListener, and says whether a scale is underway.
 */
package com.milanix.activity.Home.photoview.gestures;

import android.view.MotionEvent;

/**
 * 用于扩展对于普通 {@link android.view.GestureDetector} 无法识别的动作的识别
 */
public interface GestureDetector {
    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();
}
