/*
 * Each constant keeps one coordinate, and since enum constants are singletons this is process-wide
 * state. getWidth is right minus left, and getHeight is bottom minus top.
 */
package norvalio.norladex.lib.view.customphoto.cropoverlay.edge;

/**
 * The four edges of the crop window, in the crop overlay's coordinates. CropOverlayView sets them
 * when it is laid out; the crop page reads them to cut the picture.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }
}
