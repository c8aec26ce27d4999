/*
 * Runs process-wide start-up: stores the application in instance, initialises the blankj
 * utilities, registers the route groups, and starts ARouter and then the IM SDK.
 */
package com.galrilix.meet.application

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.inter.SuccessInter
import com.galrilix.meet.R
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl

class MeetApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first so that later start-up code can read instance; because it is lateinit, reading
        // it before onCreate throws.
        instance = this
        Utils.init(this)
        // ARouter cannot scan this build for its generated groups, so they are handed to it before init.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("YFFS", `ARouter$$Group$$YFFS`())
        LogisticsCenter.addRouteGroupDynamic("YFFS_IM_MODULE", `ARouter$$Group$$YFFS_IM_MODULE`())
        ARouter.init(this)
        // Start-up passes no callback, so the IM result is dropped; initIm can be called again
        // later with one.
        initIm(this, null)
    }

    companion object {
        lateinit var instance: MeetApplication

        fun isImInit(): Boolean = TUIKitImpl.isInit()

        fun initIm(application: Application, inter: SuccessInter?) {
            // The SDK app id comes from an integer resource, and the wrapper forwards success and
            // failure only when inter is non-null.
            TUIKitImpl.init(application, application.resources.getInteger(R.integer.im_sdk_app_id), object : SuccessInter {
                override fun success(o: Any?) {
                    inter?.success(o)
                }

                override fun failed(code: String?, msg: String?) {
                    inter?.failed(code, msg)
                }
            })
        }
    }
}
