/*
 * When ARouter injects an ImGroupDetailActivity, this copies the intent's "userType" and "data"
 * extras into its fields.
 */
package com.galrilix.meet.mvvm.view.im

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImGroupDetailActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ImGroupDetailActivity
        // The fallback is the field's current value, so an intent without "userType" keeps the
        // activity's default.
        substitute.userType = substitute.getIntent().getIntExtra("userType", substitute.userType)
        // An intent without "data" sets group to null.
        substitute.group = substitute.getIntent().getParcelableExtra<com.evtevex.utils.bean.ImGroupBean>("data")
    }
}
