package com.melrivik.core.common.widget.imagepicker.bean;

import java.io.Serializable;

/**
 * An image of the device's media store.
 */
public class ImageItem implements Serializable {
    public String name;
    /** the image file */
    public String path;
    public String mimeType;

    public ImageItem(String name, String path, String mimeType) {
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
    }
}
