/*
 * Extends AppCompatImageView with only the attribute constructor, so editor layouts can declare it
 * by its class name.
 */
package com.callarex.loveheartphotoframes.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The sticker button that the editor layouts hold.
 */
public class StickerBtn extends AppCompatImageView {

    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
