/*
 * Holds one theme: its name, its colour array and its text size. The adapters read the colours by
 * index.
 */
package app.ui;

public class ThemeConfig {
    public String name;
    public int[] colors;
    public int textSize;

    public ThemeConfig(String name, int[] colors, int textSize) {
        this.name = name;
        this.colors = colors;
        this.textSize = textSize;
    }
}
