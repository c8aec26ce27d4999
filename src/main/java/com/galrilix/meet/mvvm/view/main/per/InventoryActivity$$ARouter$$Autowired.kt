/*
 * Sets InventoryActivity's selectedIndex from the intent's "select" int extra when inject receives
 * that activity. A missing extra keeps the current value, and a target of any other type makes the
 * cast throw.
 */
package com.galrilix.meet.mvvm.view.main.per

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InventoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as InventoryActivity
        t.selectedIndex = t.intent.getIntExtra("select", t.selectedIndex)
    }
}
