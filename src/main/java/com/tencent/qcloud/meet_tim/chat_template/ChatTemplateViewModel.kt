package com.tencent.qcloud.meet_tim.chat_template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

/** The user's greeting templates: the list, and the template just added or the id just deleted. */
class ChatTemplateViewModel : ViewModel() {
    private val templates = MutableLiveData<List<TemplateBean>>()
    private val added = MutableLiveData<TemplateBean>()
    private val deleted = MutableLiveData<String>()

    fun getData(): LiveData<List<TemplateBean>> = templates

    fun getAddData(): LiveData<TemplateBean> = added

    fun getDelData(): LiveData<String> = deleted

    fun getTemplateList() = NetCommon.post("im/templateList", emptyMap()) {
        if (it.code == "1") templates.value = JSON.parseArray(JSON.toJSONString(it.data), TemplateBean::class.java)
        else Commom.toast(it.msg)
    }

    fun setCoinList(word: String, voice: String) =
        NetCommon.post("im/templateAdd", mapOf("word" to word, "voice" to voice), TemplateBean::class.java, object : ModelListener<TemplateBean>() {
            override fun onSuccess(bean: TemplateBean?) {
                added.value = bean
            }

            override fun onError(e: Throwable) = Commom.toast(e.message)
        })

    fun delTemplate(id: String) = NetCommon.post("im/templateDel", mapOf("id" to id)) {
        if (it.code == "1") deleted.value = id else Commom.toast(it.msg)
    }
}
