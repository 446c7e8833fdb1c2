/*
 * Extends AppCompatImageView with only the constructor that layout inflation uses, and serves as
 * one photo slot inside a collage layout.
 */
package com.callarex.loveheartphotoframes.college;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One photo slot of a collage.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
