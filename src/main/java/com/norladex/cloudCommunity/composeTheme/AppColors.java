/*
 * Defines the app's fixed Compose palette as packed color longs built from ARGB hex values, and
 * exposes some of them through static getters. Each color family shares one hue. Within a family,
 * _plus1 is darker than the base, _minus1 and _minus2 are progressively lighter, and _light is a
 * pale tint that _light_plus1 deepens. Nothing is computed or mutable. The class is abstract and
 * holds only static members, so it acts as a namespace.
 */
package com.norladex.cloudCommunity.composeTheme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    /**
     * Alpha byte 0x33 is 51 of 255, roughly 20% black over whatever is drawn beneath.
     */
    private static final long translucent = ColorKt.Color(0x33000000);
    /**
     * Alpha 0x66 is 102 of 255, roughly 40% black.
     */
    private static final long translucent_66 = ColorKt.Color(0x66000000);
    /**
     * alpha 0x80
     */
    private static final long translucent_half = ColorKt.Color(0x80000000L);
    /**
     * Same value as translucent: black at alpha 0x33.
     */
    private static final long translucent_33 = ColorKt.Color(0x33000000);

    /**
     * opaque blue
     */
    private static final long blue = ColorKt.Color(0xFF3EB0CAL);
    /**
     * Darker than blue in every channel, for example red 0x31 against 0x3E and green 0x87 against
     * 0xB0.
     */
    private static final long blue_plus1 = ColorKt.Color(0xFF318797L);
    private static final long blue_minus1 = ColorKt.Color(0xFF4BCAE4L);
    /**
     * Lighter again than blue_minus1: green rises from 0xCA to 0xE0.
     */
    private static final long blue_minus2 = ColorKt.Color(0xFF8BE0F2L);
    private static final long blue_light = ColorKt.Color(0xFFECFBFFL);
    private static final long blue_light_plus1 = ColorKt.Color(0xFFB7ECF7L);

    /**
     * opaque orange
     */
    private static final long orange = ColorKt.Color(0xFFEE8613L);
    /**
     * Darker than orange: green drops from 0x86 to 0x5F.
     */
    private static final long orange_plus1 = ColorKt.Color(0xFFDE5F0BL);
    private static final long orange_minus1 = ColorKt.Color(0xFFF8A11BL);
    /**
     * The lightest orange step; green goes 0x86, 0xA1, 0xBD from the base to minus1 to minus2.
     */
    private static final long orange_minus2 = ColorKt.Color(0xFFF9BD56L);
    private static final long orange_light = ColorKt.Color(0xFFFDF4E2L);
    private static final long orange_light_plus1 = ColorKt.Color(0xFFFCE2B6L);

    /**
     * opaque red
     */
    private static final long red = ColorKt.Color(0xFFFD472DL);
    private static final long red_plus1 = ColorKt.Color(0xFFDD3328L);
    private static final long red_minus1 = ColorKt.Color(0xFFF9584BL);
    private static final long red_light = ColorKt.Color(0xFFFFECEEL);
    private static final long red_light_plus1 = ColorKt.Color(0xFFFFCED2L);
    /**
     * opaque black
     */
    private static final long black = ColorKt.Color(0xFF000000L);
    /**
     * The minus steps lighten black evenly across channels: 0x38 here, then 0x6B for black_minus2.
     */
    private static final long black_minus1 = ColorKt.Color(0xFF383838L);
    private static final long black_minus2 = ColorKt.Color(0xFF6B6B6BL);
    private static final long black_9d = ColorKt.Color(0xFF9D9D9DL);
    /**
     * Alpha 0xCC is 204 of 255, which is 80% black; the 80 in the name counts opacity, whereas
     * black_9d, gray_d1, gray_eb and gray_f7 repeat their per-channel byte.
     */
    private static final long black_80 = ColorKt.Color(0xCC000000L);
    private static final long gray_d1 = ColorKt.Color(0xFFD1D1D1L);
    private static final long gray_eb = ColorKt.Color(0xFFEBEBEBL);
    private static final long gray_f7 = ColorKt.Color(0xFFF7F7F7L);
    private static final long gray_7e = ColorKt.Color(0xFF79747EL);
    /**
     * opaque white
     */
    private static final long white = ColorKt.Color(0xFFFFFFFFL);

    /**
     * Each getter returns the raw packed long, which Compose code reads as a Color value; only
     * colors that have a getter can be reached outside this class.
     */
    public static final long getBlack80() {
        return black_80;
    }

    public static final long getBlack9d() {
        return black_9d;
    }

    public static final long getBlackMinus1() {
        return black_minus1;
    }

    public static final long getBlackMinus2() {
        return black_minus2;
    }

    public static final long getBlue() {
        return blue;
    }

    public static final long getBlueLight() {
        return blue_light;
    }

    public static final long getBlueLightPlus1() {
        return blue_light_plus1;
    }

    public static final long getBlueMinus1() {
        return blue_minus1;
    }

    public static final long getGray7e() {
        return gray_7e;
    }

    public static final long getGrayD1() {
        return gray_d1;
    }

    public static final long getGrayEb() {
        return gray_eb;
    }

    public static final long getGrayF7() {
        return gray_f7;
    }

    public static final long getOrange() {
        return orange;
    }

    public static final long getRed() {
        return red;
    }

    public static final long getRedLight() {
        return red_light;
    }

    public static final long getTranslucent66() {
        return translucent_66;
    }

    public static final long getWhite() {
        return white;
    }
}
