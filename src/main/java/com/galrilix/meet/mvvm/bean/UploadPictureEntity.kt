package com.galrilix.meet.mvvm.bean

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/** A picked media item of a new post; a nonzero resId marks the "add" tile. */
class UploadPictureEntity {
    /**
     * Defaults to zero, so a new entity is a picked item unless resId is set.
     */
    var resId: Int = 0
    var file: File? = null
    var imageItem: LocalMedia? = null
}
