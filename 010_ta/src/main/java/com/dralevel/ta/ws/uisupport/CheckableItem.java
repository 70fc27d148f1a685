/*
 * A mutable holder that pairs a display path and icon with a TAComponent payload and an int
 * position, plus a selected flag that starts false and changes only through setSelected.
 */
package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.workstation.core.component.TAComponent;

import javax.swing.Icon;

public class CheckableItem
{
    private boolean isSelected;
    private Icon image;
    private String path;
    private TAComponent payload;
    private int posPayload;

    public CheckableItem(String path, Icon image, TAComponent payload, int posPayload) {
        this.path = path;
        this.payload = payload;
        this.posPayload = posPayload;
        this.image = image;
        isSelected = false;
    }

    public void setSelected(boolean b) {
        isSelected = b;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns only the path, so any Swing list or tree that renders items through toString shows
     * the path as the item text.
     */
    @Override
    public String toString() {
        return path;
    }

    public void setIcon(Icon image) {
        this.image = image;
    }

    public Icon getImage() {
        return image;
    }

    public TAComponent getPayload() {
        return payload;
    }

    public void setPayload(TAComponent payload) {
        this.payload = payload;
    }

    public int getPosPayload() {
        return posPayload;
    }

    public void setPosPayload(int posPayload) {
        this.posPayload = posPayload;
    }

}
