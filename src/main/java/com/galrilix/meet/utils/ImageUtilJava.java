package com.galrilix.meet.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;

public class ImageUtilJava {

    /** Opens the image preview over the top activity at index, with an "n/N" indicator. */
    public static void showImageView(ArrayList<IThumbViewInfo> list, int index) {
        GPreviewBuilder.from(ActivityUtils.getTopActivity())
                .setData(list)
                .setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
