// Stand-in for the PictureSelector picker library (not served): entry point and result hand-off.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";

    /** Files the stand-in picker offers, as the device gallery would; a test or the launcher sets them. */
    public static final List<String> pendingPaths = new ArrayList<>();

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The stand-in offers pendingPaths whatever the mode. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
        if (paths != null) {
            for (String path : paths) result.add(new LocalMedia(path));
        }
        return result;
    }
}
