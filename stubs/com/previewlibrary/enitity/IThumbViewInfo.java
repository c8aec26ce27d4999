// Stand-in for the ZoomPreviewPicture image preview library (not served): one image the preview shows.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
