/*
 * Turns ranks and coin or contribution counts into display strings. Ranks above 1000 are capped,
 * and counts of ten thousand or more are abbreviated in units of 萬.
 */
package com.norladex.cloudCommunity.model.achievement;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PointsLogHelper {
    /**
     * 顯示上限
     */
    private static int COUNT_UPPER_LIMIT = 10000000;
    public static int DEFAULT_VALUE;
    public static int RANK_UPPER_LIMIT = 1000;

    /**
     * 1001 gives "1000+", while 1000 gives "1000".
     */
    public static String getContributionRankToString(int contributionRank) {
        if (contributionRank > RANK_UPPER_LIMIT) {
            return "1000+";
        } else {
            return String.valueOf(contributionRank);
        }
    }

    /**
     * C幣或熱心度數值，轉成定義的數字格式
     *
     * @return 格式化後的數字
     */
    public static String getUpperLimitToString(int valueInput) {
        try {
            // Above ten million, the thrown exception is caught below and "1000萬+" is returned;
            // exactly 10000000 still formats as "1000萬".
            if (valueInput > COUNT_UPPER_LIMIT) {
                throw new Exception("count over ten million");
            }
            String[] units = {"萬"};

            NumberFormat decimalFormat = new DecimalFormat("#.#");
            double valueTransferd = valueInput;
            int exponent = valueInput != 0 ? (int) Math.log10(valueInput) : 0;

            // Example 123456: log10 is about 5.09, so exponent 5 drops to 4, the value becomes
            // 12.346 and "#.#" gives "12.3萬"; 9999 keeps exponent 3 and prints "9999".
            if (exponent >= 4) {
                while (exponent % 4 != 0) {
                    exponent--;
                }
            }

            double s = Math.pow(10, exponent);
            if (exponent >= 4) {
                valueTransferd = Math.round(valueInput / s * 1000d) / 1000d;
            }

            String formatedValue = (exponent >= 4) ? (decimalFormat.format(valueTransferd) + units[(exponent / 4) - 1]) : ("" + decimalFormat.format(valueTransferd));
            return formatedValue;
        } catch (Exception exception) {
            return "1000萬+";
        }
    }
}
