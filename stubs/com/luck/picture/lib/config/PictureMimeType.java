// Stand-in for the PictureSelector picker library (not served): choose-mode constants.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
