/*
 * Serializable holder with four public fields; the constructor starts each new item unselected.
 */
package com.milanix.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected;

    public ImageItem() {
        this.isSelected = false;
    }
}
