/*
 * Lists a user's saved phrases, text or voice, each with its review status, and lets the user add,
 * delete or, in chat mode, pick one. Data comes from ChatTemplateViewModel through three LiveData
 * streams: the full list, a newly added item and a deleted id. The extras isSayhi and isChat
 * decide which editor opens and whether tapping an item picks it. A new phrase comes back through
 * onActivityResult and is sent to the ViewModel, and an RxBus event for a recorded greeting
 * reloads the whole list. Voice playback goes through the shared LMediaPlayerManger, which is
 * stopped on destroy.
 */
package com.tencent.qcloud.meet_tim.chat_template

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.qcloud.meet_tim.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.LMediaPlayerManger
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

@Route(path = "/YFFS_IM_MODULE/ChatTemplateActivity")
class ChatTemplateActivity : BaseVmActivity<ChatTemplateViewModel>(R.layout.activity_chat_template) {

    private val isRegisteRxbus=true
    /**
     * 1 opens the say-hi editor instead of the plain one; set from the intent in initView.
     */
    var isSayhi=0
    /**
     * 1 turns item taps into picking a phrase for the chat.
     */
    var isChat=0
    override fun isRegisteRxbus() = isRegisteRxbus

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter=mAdapter
        if (intent!=null&& intent.extras!=null){
            val bundle=intent.extras
            isSayhi=bundle!!.getInt("isSayhi",0)
            isChat=bundle!!.getInt("isChat",0)
        }
    }

    override fun initData() {
        getMViewModel()!!.getTemplateList()
    }

    override fun initObserver() {
        getMViewModel()!!.getData().observe(this){
            it?.let { list->
                mAdapter.setList(list)
            }
        }
        // A new phrase is put at the top and the list scrolled there so it is visible.
        getMViewModel()!!.getAddData().observe(this){
            it?.let { item->
                mAdapter.addData(0,item)
                findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            }
        }
        // A blank id is ignored; otherwise the item with that id is looked up in mList and removed
        // from the adapter if found.
        getMViewModel()!!.getDelData().observe(this){
            if (!StringUtils.isTrimEmpty(it)){
                val item=mList.find { m-> m.id==it }
                item?.let { existItem->
                    mAdapter.remove(existItem)
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check uses resultCode, not requestCode, so any returning screen that sets result 313
        // feeds its "str" extra into setCoinList.
        if (313==resultCode){
            val str=data?.getStringExtra("str")?:""
            getMViewModel()!!.setCoinList(str,"")
        }
    }

    /**
     * Both editors get a 50-character limit and request code 313.
     */
    override fun onOkClick(tvOk: View?) {
        if(isSayhi == 1){
            RouterManager.openEditMultiSayhiActivity(this,"添加常用语/自定义打招呼","","最大字数不能超过50个字",50,"请输入",313)
        }else{
            RouterManager.openEditMultiActivity(this,"添加常用语/自定义打招呼","","最大字数不能超过50个字",50,"请输入",313)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LMediaPlayerManger.getInstance().stopMediaPlayer()
    }

    val mList:MutableList<TemplateBean> = mutableListOf()
    /**
     * mList is the list the adapter was built with, and the delete observer searches it.
     */
    val mAdapter=object : BaseQuickAdapter<TemplateBean, BaseViewHolder>(R.layout.item_text,mList){
        override fun convert(holder: BaseViewHolder, item: TemplateBean) {
            holder.setText(R.id.tv,item.word)
            // is_pass "1" shows a pending badge and "3" a failed badge; other values hide the
            // badge.
            when(item.is_pass){
                "1"->{
                    drawable=resources.getDrawable(R.mipmap.icon_sayhi_check)
                    holder.setGone(R.id.tv_status,false)
                    holder.setText(R.id.tv_status,"审核中")
                    holder.getView<TextView>(R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                }
                "3"->{
                    drawable=resources.getDrawable(R.mipmap.icon_sayhi_check_fail)
                    holder.setGone(R.id.tv_status,false)
                    holder.setText(R.id.tv_status,"审核失败")
                    holder.getView<TextView>(R.id.tv_status).setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                }
                else->{
                    holder.setGone(R.id.tv_status,true)
                }
            }
            // typer "1" is text and hides the play icon, while "2" is voice and shows it; other
            // values leave the icon as the recycled holder had it.
            when(item.typer){
                "1"-> {
                    holder.setVisible(R.id.iv,false)
                }
                "2"->{
                    holder.setVisible(R.id.iv,true)
                }
            }
        }
    }

    /**
     * Scratch drawable for the status badge, replaced on each bind that shows a badge.
     */
    var drawable:Drawable?=null

    /**
     * Runs during construction after mList and mAdapter are set, so the listeners attach to the
     * adapter before any data arrives.
     */
    init {
        mAdapter.addChildClickViewIds(R.id.iv)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv->{
                    when((adapter.getItem(position) as TemplateBean).typer){
                        "1"->{

                        }
                        "2"->{
                            // Only voice items play; position is passed with the clip to the
                            // shared player.
                            LMediaPlayerManger.getInstance().playMusic(position, (adapter.getItem(position) as TemplateBean).voice,false) { }
                        }
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if(isChat == 1){
                // Only approved phrases ("2") can be picked; the choice is posted through RxBus
                // and the screen closes.
                if((adapter.getItem(position) as TemplateBean).is_pass == "2"){
                   RxBusTags.chatTemplateChange(adapter.getItem(position) as TemplateBean)
                    finish()
                }else{
                    ToastUtils.showShort("只能选择审核通过的常用语")
                }
            }

        }
        // Long press asks for confirmation; only the confirm button calls delTemplate, and the
        // removal arrives later through the deleted-id stream.
        mAdapter.setOnItemLongClickListener(fun (adapter,view,position):Boolean{
            DialogUtils.showChoseDialog(this,"确认删除该常用语？","","取消","删除",true,{ dialog, clickedView ->
                when(clickedView?.id){
                    R.id.dia_tv_sure->{
                        getMViewModel()!!.delTemplate((adapter.getItem(position) as TemplateBean).id)
                    }
                }
                dialog?.dismiss()
            },null)
            return true
        })
    }

    /**
     * A committed voice greeting reloads the full list, and the event payload is ignored.
     */
    @Subscribe(tags=[Tag("msg_record_say_hi_commit_success")], thread = EventThread.MAIN_THREAD)
    fun recordCommitSuccess(str:Any){
        getMViewModel()!!.getTemplateList()
    }
}
