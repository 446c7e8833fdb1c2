/*
 * Builds colour matrices from a few small factories and applies each one to an ImageView as a
 * ColorMatrixColorFilter, so an effect changes only how the view draws its image and leaves the
 * source untouched. Each numbered applyEffect method calls one factory with fixed numbers, and
 * applyOriginal removes whatever filter is set. An ImageView keeps a single colour filter, so each
 * effect replaces the previous one rather than stacking on it. The class also loads a picked photo
 * into the first photo slot with Glide and starts the Mobile Ads SDK with a caller's listener.
 */
package app.effects;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.callarex.loveheartphotoframes.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The editors' colour effects, each a colour-matrix filter on an ImageView, and two editor steps.
 */
public class EffectHelper {

    /** Shows a photo picked on the main screen in the first photo slot; null leaves the slot empty. */
    public static void setSourceImage(Activity activity, Uri uri) {
        if (uri != null) {
            Glide.with(activity).load(uri).into((ImageView) activity.findViewById(R.id.collageView1));
            activity.findViewById(R.id.imageoneclickid).setVisibility(View.GONE);
        }
    }

    /**
     * Starts the Mobile Ads SDK; the listener is called once initialization completes.
     */
    public static void attachCallback(Activity activity, OnInitializationCompleteListener listener) {
        MobileAds.initialize(activity, listener);
    }

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /**
     * Replaces any filter already on the view rather than combining with it, which is why effects
     * never stack.
     */
    static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * A value of 0 gives greyscale, 1 leaves colours as they are, and values above 1 strengthen
     * them; applyEffect4 uses 2.
     */
    static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /**
     * Multiplies red, green and blue by the given factors and keeps alpha at 1; results above 255
     * are clamped, so scale(1.3f, 1, 1) turns a red of 200 into 255 rather than 260.
     */
    static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        return matrix;
    }

    /** Each channel times contrast, plus offset. */
    static ColorMatrix linear(float contrast, float offset) {
        // Each row holds an output channel's four weights plus an offset on the 0–255 scale;
        // linear(-1, 255) inverts, so 0 becomes 255 and 200 becomes 55.
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Greyscale, then each channel scaled: a tinted monochrome. */
    static ColorMatrix tone(float red, float green, float blue) {
        // postConcat applies the scale after the greyscale, so each channel of the grey value is
        // multiplied afterwards: a grey of 100 under tone(1.2f, 1, 0.7f) becomes 120, 100, 70.
        ColorMatrix matrix = saturation(0);
        matrix.postConcat(scale(red, green, blue));
        return matrix;
    }

    /**
     * Each array gives one output channel's weights for input red, green and blue; alpha passes
     * through and no offset is added.
     */
    static ColorMatrix rows(float[] red, float[] green, float[] blue) {
        return new ColorMatrix(new float[]{
                red[0], red[1], red[2], 0, 0,
                green[0], green[1], green[2], 0, 0,
                blue[0], blue[1], blue[2], 0, 0,
                0, 0, 0, 1, 0});
    }

    public static void applyEffect1(ImageView view) { apply(view, saturation(0)); }

    public static void applyEffect2(ImageView view) {
        // A white pixel gives red 255×1.351 and green 255×1.203, both clamped to 255, and blue
        // 255×0.937, about 239, so whites come out slightly warm.
        apply(view, rows(new float[]{0.393f, 0.769f, 0.189f}, new float[]{0.349f, 0.686f, 0.168f}, new float[]{0.272f, 0.534f, 0.131f}));
    }

    public static void applyEffect3(ImageView view) { apply(view, linear(-1, 255)); }

    public static void applyEffect4(ImageView view) { apply(view, saturation(2)); }

    /**
     * Contrast 1.5 with offset -64: 128 stays 128, 200 becomes 236, and 40 becomes -4, clamped to
     * 0.
     */
    public static void applyEffect5(ImageView view) { apply(view, linear(1.5f, -64)); }

    public static void applyEffect6(ImageView view) { apply(view, linear(1, 50)); }

    public static void applyEffect7(ImageView view) { apply(view, linear(1, -50)); }

    public static void applyEffect8(ImageView view) { apply(view, scale(1.3f, 1, 1)); }

    public static void applyEffect9(ImageView view) { apply(view, scale(1, 1.3f, 1)); }

    public static void applyEffect10(ImageView view) { apply(view, scale(1, 1, 1.3f)); }

    public static void applyEffect11(ImageView view) { apply(view, scale(1.2f, 1.1f, 0.8f)); }

    public static void applyEffect12(ImageView view) { apply(view, scale(0.8f, 1, 1.2f)); }

    public static void applyEffect13(ImageView view) { apply(view, saturation(0.4f)); }

    public static void applyEffect14(ImageView view) { apply(view, tone(1.1f, 0.8f, 1.2f)); }

    public static void applyEffect15(ImageView view) { apply(view, tone(0.8f, 1.1f, 0.9f)); }

    public static void applyEffect16(ImageView view) { apply(view, tone(1.2f, 1, 0.7f)); }

    public static void applyEffect17(ImageView view) { apply(view, tone(0.7f, 0.9f, 1.2f)); }

    public static void applyEffect18(ImageView view) {
        // Output red takes input green, green takes blue and blue takes red, so the channels
        // rotate; applyEffect19 rotates them the other way.
        apply(view, rows(new float[]{0, 1, 0}, new float[]{0, 0, 1}, new float[]{1, 0, 0}));
    }

    public static void applyEffect19(ImageView view) {
        apply(view, rows(new float[]{0, 0, 1}, new float[]{1, 0, 0}, new float[]{0, 1, 0}));
    }

    /**
     * Doubles each channel's distance from mid-grey: 128 stays 128, 160 becomes 192, and 100
     * becomes 72.
     */
    public static void applyEffect20(ImageView view) { apply(view, linear(2, -128)); }

    public static void applyEffect21(ImageView view) { apply(view, scale(1.2f, 0.9f, 0.9f)); }

    public static void applyEffect22(ImageView view) { apply(view, scale(0.6f, 0.6f, 0.6f)); }
}
