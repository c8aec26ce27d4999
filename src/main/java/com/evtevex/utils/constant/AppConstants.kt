package com.evtevex.utils.constant

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.R

class AppConstants {
    /** The app variants one build of the code can be. */
    enum class MAJIA {
        MEET, FOREGATHER, HUXI, COMEMEET, SHEMISS, SEARCHLOVE, NEARBYAPPOINTMENT, NIGHTLOVE, ASJY, CITYMET, WEMISS
    }

    enum class SPEED_TYPE(val state: String) {
        /**
         * state is the text form sent for this speed type.
         */
        NORMAL_CALL_VIDEO("1")
    }

    companion object {
        /** The variant from the system property meet.variant, else the app_variant string. */
        fun pName(): MAJIA =
            MAJIA.valueOf(System.getProperty("meet.variant") ?: Utils.getApp().getString(R.string.app_variant))

        fun simpleName(): String = AppUtils.getAppName()
    }
}
