// Stand-in replacement for the TopRightMenu library's MenuItem, written for this app.
package com.zaaach.toprightmenu;

/** One entry of the menu: its icon (0 for none) and its text. */
public class MenuItem {
    private int icon;
    private String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
