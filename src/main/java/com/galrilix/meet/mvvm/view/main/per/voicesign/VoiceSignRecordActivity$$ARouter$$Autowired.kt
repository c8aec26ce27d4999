/*
 * Sets VoiceSignRecordActivity's userInfoBean, bgUrl and script from the intent extras of the same
 * names when inject receives that activity. Each missing extra leaves its field null, and a target
 * of any other type makes the cast throw.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evtevex.utils.bean.UserInfoBean

class `VoiceSignRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as VoiceSignRecordActivity
        t.userInfoBean = t.intent.getParcelableExtra<UserInfoBean>("userInfoBean")
        t.bgUrl = t.intent.getStringExtra("bgUrl")
        t.script = t.intent.getStringExtra("script")
    }
}
