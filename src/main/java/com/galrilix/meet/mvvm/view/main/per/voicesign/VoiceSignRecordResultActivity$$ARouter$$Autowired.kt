/*
 * Copies launch extras into a VoiceSignRecordResultActivity when inject is called with it: the
 * parcelable "userInfoBean" and the strings "bgUrl" and "path" fill userInfoBean, bgUrl and
 * filePath, and each field stays null when its extra is absent.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evtevex.utils.bean.UserInfoBean

class `VoiceSignRecordResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val t = target as VoiceSignRecordResultActivity
    t.userInfoBean = t.intent.getParcelableExtra<UserInfoBean>("userInfoBean") 
    t.bgUrl = t.intent.getStringExtra("bgUrl")
    t.filePath = t.intent.getStringExtra("path")
  }
}
