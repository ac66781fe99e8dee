/*
 * A toolbar whose own onTouchEvent always reports touches as unhandled, so taps on its background
 * go back to the parent views.
 */
package com.melrefen.run5k.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public class NonClickableToolbar extends Toolbar {

    public NonClickableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
