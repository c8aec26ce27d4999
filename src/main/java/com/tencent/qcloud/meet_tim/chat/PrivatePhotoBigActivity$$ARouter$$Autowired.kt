package com.tencent.qcloud.meet_tim.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PrivatePhotoBigActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    // A missing extra keeps the field's default, which the activity's checks then reject.
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as PrivatePhotoBigActivity
        val i = t.intent
        t.url = i.getStringExtra("url") ?: t.url
        t.coin = i.getStringExtra("coin") ?: t.coin
        t.id = i.getStringExtra("id") ?: t.id
        t.msgId = i.getStringExtra("msgId") ?: t.msgId
        t.pay_susses = i.getBooleanExtra("pay_susses", t.pay_susses)
        t.title = i.getStringExtra("title") ?: t.title
        t.content = i.getStringExtra("content") ?: t.content
        t.time = i.getIntExtra("time", t.time)
        t.unlockTime = i.getLongExtra("unlockTime", t.unlockTime)
    }
}
