/*
 * Plain holder for the five color ints of one scheme, each starting at 0; ColorSchemeEnum fills
 * them from its level1 to level5 resources into vvvLight, vvLight, vLight, Light and dLight in
 * that order.
 */
package model;

public class ColorScheme {

    /**
     * Values are packed color ints as returned by Resources.getColor, not resource IDs.
     */
    private int colorLight;
    private int colordLight;
    private int colorvLight;
    private int colorvvLight;
    private int colorvvvLight;

    public int getColorLight() {
        return colorLight;
    }

    public void setColorLight(int colorLight) {
        this.colorLight = colorLight;
    }

    public int getColorvLight() {
        return colorvLight;
    }

    public void setColorvLight(int colorvLight) {
        this.colorvLight = colorvLight;
    }

    public int getColorvvLight() {
        return colorvvLight;
    }

    public void setColorvvLight(int colorvvLight) {
        this.colorvvLight = colorvvLight;
    }

    public int getColorvvvLight() {
        return colorvvvLight;
    }

    public void setColorvvvLight(int colorvvvLight) {
        this.colorvvvLight = colorvvvLight;
    }

    public int getColordLight() {
        return colordLight;
    }

    public void setColordLight(int colordLight) {
        this.colordLight = colordLight;
    }

}
