package com.obmebex.android.obmebex.drawer.setter;

/** Drawer row; a null name is a divider. */
public class DrawerItem {
    private String itemName;
    private int imageId;

    public DrawerItem(String itemName, int imageId) {
        this.itemName = itemName;
        this.imageId = imageId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImageId() {
        return imageId;
    }
}
