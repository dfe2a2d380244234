/*
 * Holds the three finder patterns of a detected QR code in fixed roles, taken by position from an
 * array.
 */
package app.qrcode.detect;

import com.google.zxing.qrcode.detector.FinderPattern;

public final class FinderPatternInfo {

    private final FinderPattern bottomLeft;
    private final FinderPattern topLeft;
    private final FinderPattern topRight;

    /**
     * Expects entries ordered bottom-left, top-left, top-right. An array shorter than three throws
     * ArrayIndexOutOfBoundsException, a null array throws NullPointerException, and extra entries
     * are ignored.
     */
    public FinderPatternInfo(FinderPattern[] patternCenters) {
        this.bottomLeft = patternCenters[0];
        this.topLeft = patternCenters[1];
        this.topRight = patternCenters[2];
    }

    public FinderPattern getBottomLeft() {
        return bottomLeft;
    }

    public FinderPattern getTopLeft() {
        return topLeft;
    }

    public FinderPattern getTopRight() {
        return topRight;
    }


}
