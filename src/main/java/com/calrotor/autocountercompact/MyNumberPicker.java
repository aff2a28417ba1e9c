package com.calrotor.autocountercompact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A NumberPicker whose range comes from the layout's android:min and android:max, so a saved
 * value can be restored before any code widens the range.
 */
public class MyNumberPicker extends NumberPicker {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(attrs.getAttributeIntValue(ANDROID, "min", 0));
        setMaxValue(attrs.getAttributeIntValue(ANDROID, "max", 0));
    }
}
