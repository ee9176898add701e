/*
 * Holds one int value, set in the constructor and read through getImg.
 */
package com.obmebex.android.rpoint.setter;

/** Banner image. */
public class FaqSetter {
    private int img;

    public FaqSetter(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
