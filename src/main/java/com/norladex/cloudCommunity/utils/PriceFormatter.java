/*
 * Formats whole-dollar prices with a sign and locale thousands separators. In an English locale,
 * -1234567 gives "-$1,234,567", which maskDigits turns into "-$?,???,???".
 */
package com.norladex.cloudCommunity.utils;

import java.text.DecimalFormat;

import kotlin.text.Regex;

public abstract class PriceFormatter {
    public static final String maskDigits(int price) {
        return new Regex("\\d").replace(formatPrice(price), "?");
    }

    public static final String formatPrice(int price) {
        return (price < 0 ? "-" : "") + "$" + new DecimalFormat("#,###").format(Math.abs(price));
    }
}
