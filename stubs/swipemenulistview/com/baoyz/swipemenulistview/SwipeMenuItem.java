// Stand-in for SwipeMenuListView's SwipeMenuItem: one menu item, shown as a titled cell.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    private int background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
    }

    /**
     * A drawable resource id.
     */
    public void setBackground(int resId) {
        // Keeps the raw resource id. The library's item instead loads a Drawable from it through
        // its context, and getBackground then returns that Drawable.
        background = resId;
    }

    public int getBackground() {
        return background;
    }

    /**
     * In pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * In sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
