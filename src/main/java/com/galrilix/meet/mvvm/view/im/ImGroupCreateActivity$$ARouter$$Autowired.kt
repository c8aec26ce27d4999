/*
 * When ARouter injects an ImGroupCreateActivity, this fills its group field from the launching
 * intent's "data" Parcelable extra.
 */
package com.galrilix.meet.mvvm.view.im

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImGroupCreateActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other kind of target.
        val substitute = target as ImGroupCreateActivity
        // An intent without "data" sets group to null.
        substitute.group = substitute.getIntent().getParcelableExtra<com.evtevex.utils.bean.ImGroupBean>("data")
    }
}
