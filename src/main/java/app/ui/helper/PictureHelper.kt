/*
 * Opens an image picker only after camera and storage permissions are granted. requestPick opens
 * the picker at once when the check passes. Otherwise PictureCallback opens it when permission is
 * granted or shows a toast when it is denied. startPicker builds one of two PictureSelector
 * setups: a crop mode with a square 1:1 crop at 500x500, or a plain mode with a four-column grid,
 * zoom and video preview. Either setup returns its result under the given requestCode.
 */
package app.ui.helper

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.evtevex.utils.R
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.GlideEngine
import com.evtevex.utils.util.PermissionUtilF

object PictureHelper {

    private fun startPicker(activity: Activity?, requestCode: Int, maxNum: Int, isCrop: Boolean) {
        // Both setups share maxNum and show a camera button, but the crop setup uses imageEngine
        // and the plain setup uses loadImageEngine.
        val pictureSelector: PictureSelector = PictureSelector.create(activity)
        (if (isCrop) pictureSelector.openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style) //主题样式设置
            .isEnableCrop(isCrop) // 是否裁剪
            .showCropGrid(false) // 是否显示裁剪矩形网格
            .isCamera(true) // 是否显示拍照按钮
            .cutOutQuality(90) // 裁剪输出质量
            .maxSelectNum(maxNum).freeStyleCropEnabled(true).withAspectRatio(1, 1)

            .cropImageWideHigh(500, 500).imageEngine(GlideEngine.createGlideEngine()) else pictureSelector.openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxNum)
            .isCamera(true)
            .imageSpanCount(4)
            .synOrAsy(true) //同步true或异步false 压缩
            .scaleEnabled(true) // 裁剪是否可放大缩小图片
            .loadImageEngine(GlideEngine.createGlideEngine())
            .previewVideo(true)).forResult(requestCode)
    }

    fun requestPick(activity: Activity, requestCode: Int, maxNum: Int, isCrop: Boolean) {
        // When the check returns false, nothing opens here, and PictureCallback handles the later
        // outcome.
        if (PermissionUtilF.checkCameraAndStoragePermission(PictureCallback(activity, requestCode, maxNum, isCrop)))
            PictureHelper.startPicker(activity, requestCode, maxNum, isCrop)
    }

    class PictureCallback(val activity: Activity, val requestCode: Int, val maxNum: Int, val isCrop: Boolean) : PermissionUtilF.PermissionInterface {
        override fun granted() {
            PictureHelper.startPicker(activity, requestCode, maxNum, isCrop)
        }

        override fun denied() {
            Commom.toast("请先开启权限")
        }

        /**
         * Nothing happens while the permission request is pending.
         */
        override fun granting() {

        }
    }
    
}
