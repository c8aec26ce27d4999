// Stand-in for the PictureSelector picker library (not served): the chained picker settings.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

/** Settings the plain picker screen cannot show (camera, crop, compression, preview) are accepted and dropped. */
public final class PictureSelectionModel {
    static final String EXTRA_MAX = "extra_max_select";
    static final String EXTRA_THEME = "extra_theme";
    static ImageEngine engine;

    private final PictureSelector selector;
    private int maxSelectNum = 9;
    private int themeId;
    private ImageEngine imageEngine;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return imageEngine(engine);
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel cropImageWideHigh(int width, int height) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enabled) {
        return this;
    }

    public void forResult(int requestCode) {
        engine = imageEngine;
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MAX, maxSelectNum)
                .putExtra(EXTRA_THEME, themeId);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
