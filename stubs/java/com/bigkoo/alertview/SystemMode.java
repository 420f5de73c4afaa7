// Stand-in replacement for the AlertView library's SystemMode item (the app's variant of that
// library), written for this app from its callers.
package com.bigkoo.alertview;

/**
 * One item of an AlertViewNew sheet: its text and icon, whether it is the current choice, and the
 * mode code and kind (type) the caller acts on.
 */
public class SystemMode {

    private final String name;
    private final int iconRes;
    private final boolean selected;
    private final int mode;
    private final int type;

    /** iconRes 0 = no icon. */
    public SystemMode(String name, int iconRes, boolean selected, int mode, int type) {
        this.name = name;
        this.iconRes = iconRes;
        this.selected = selected;
        this.mode = mode;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }
}
