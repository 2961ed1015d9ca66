// Stand-in for the gzu-liyujiang HorizontalGridView library, written for this project from its callers (not the library's code).
package com.github.gzuliyujiang.hgv;

/** One cell: an icon resource and its text. */
public class IconTextItem {
    private String text;
    private int icon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
