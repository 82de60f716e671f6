package com.melrivik.core.common.widget.imagepicker;

import com.melrivik.core.common.widget.imagepicker.view.CropImageView;

/**
 * The settings of the next image pick. The picker,
 * {@link com.melrivik.core.common.widget.imagepicker.ui.ImageGridActivity}, picks a single image
 * as it is; the multi mode, crop, camera and original-size settings are only kept.
 */
public class ImagePicker {
    /**
     * Key of the picked {@code ArrayList<ImageItem>} in the result Intent; the app's receiver reads
     * this key.
     */
    public static final String EXTRA_RESULT_ITEMS = "";

    private static ImagePicker instance;

    private boolean multiMode;
    private boolean crop;
    private int selectLimit = 1;
    private boolean showCamera;
    private boolean saveRectangle;
    private boolean showOriginal;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePicker setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImagePicker setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
        return this;
    }

    public ImagePicker setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public ImagePicker setStyle(CropImageView.Style style) {
        this.style = style;
        return this;
    }
}
