/*
 * Plays back a just-recorded voice signature next to the user's profile card and lets the user
 * upload it or throw it away. The user, the background URL and the file path arrive as launch
 * extras, and initView fills the card, starts playback and asks the view model for the user data
 * and the voice file. Upload goes through commitVoiceSign, and initObserver turns a result with a
 * non-empty voice_signature into an RxBus post and finish. Every exit route goes through one
 * discard dialog, and onDestroy deletes the file at filePath whatever the outcome.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.vm.VoiceSignViewModel
import com.galrilix.nightlove.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FileUtil
import com.evtevex.utils.util.LMediaPlayerManger
import com.evtevex.utils.util.TransDataUtil
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView
import com.orhanobut.dialogplus.DialogPlus
import com.hwangjr.rxbus.RxBus

/**
 *<pre>
 *@des 录音完成后续页面
</pre> */
@Route(path = "/YFFS/VoiceSignRecordResultActivity")
class VoiceSignRecordResultActivity : BaseVmActivity<VoiceSignViewModel>(R.layout.activity_voice_sign_record_result, true) {

    @JvmField
    @Autowired
    var userInfoBean: UserInfoBean? = null

    @JvmField
    @Autowired
    var bgUrl: String? = null

    @JvmField
    @Autowired
    var filePath: String? = null

    //提交参数
    private val params = HashMap<String, Any>()

    /**
     * Returns the one shared map rather than a new one, so the "uid" written on each upload tap
     * replaces the previous value in place.
     */
    fun getCommitParams(): HashMap<String, Any> {
        return params
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun initObserver() {
        mViewModel?.getCommitResultData()?.observe(this) { entitys ->
            onCommitResult(entitys)
        }
    }

    override fun initView() {
        LMediaPlayerManger.getInstance().playMusic(0, filePath, true, null)
        val nickNameTv: TextView = findViewById(MeetR.id.tv_nickname)
        nickNameTv.text = userInfoBean!!.nickname
        val constellationTv: TextView = findViewById(MeetR.id.tv_constellation)
        // birth is scaled from seconds to the milliseconds getZodiac takes, so 1000 becomes
        // 1,000,000.
        constellationTv.text = TimeUtils.getZodiac(userInfoBean!!.birth.toLong() * 1000)
        val ageTv: TextView = findViewById(MeetR.id.tv_age_sex)
        ageTv.text = userInfoBean!!.age
        // Only sex "1" gets the man background with selection off; any other value, null included,
        // gets the woman background with selection on.
        if ("1" == userInfoBean?.sex) {
            ageTv.setBackgroundResource(R.mipmap.icon_gender_bg_man)
            ageTv.isSelected = false
        } else {
            ageTv.setBackgroundResource(R.mipmap.icon_gender_bg_woman)
            ageTv.isSelected = true
        }
        val cityTv: TextView = findViewById(MeetR.id.tv_city)
        cityTv.text = CityUtil.searchCityByCodeOnlyCity(TransDataUtil.str2NoneNulStr(userInfoBean!!.area))
        mViewModel!!.requestUserData(userInfoBean!!.uid.toInt())
        mViewModel!!.loadVoiceFile(filePath)
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(userInfoBean?.head_portrait, findViewById<CircleImageView>(MeetR.id.civ_avatar))
        // The listed pName values leave iv_bg_result without bgUrl; every other value loads bgUrl
        // into it with Glide.
        when (AppConstants.pName()) {
            AppConstants.MAJIA.COMEMEET,
            AppConstants.MAJIA.HUXI,
            AppConstants.MAJIA.SHEMISS,
            AppConstants.MAJIA.SEARCHLOVE,
            AppConstants.MAJIA.NEARBYAPPOINTMENT,
            AppConstants.MAJIA.NIGHTLOVE -> {
                //这种渠道咱不加载图片
            }

            else -> {
                Glide.with(this).load(bgUrl).into(findViewById<ImageView>(MeetR.id.iv_bg_result))
            }
        }
        findViewById<ImageView>(MeetR.id.iv_upload).setOnClickListener { v: View -> this.onUploadClick(v) }
        findViewById<TextView>(MeetR.id.tv_record_restart).setOnClickListener { v: View -> this.onRestartClick(v) }
        findViewById<ImageView>(MeetR.id.iv_back).setOnClickListener { v: View -> this.onBackClick(v) }
    }

    /**
     * Only a non-empty voice_signature counts as success: it is posted under
     * "msg_record_commit_success" and the screen closes, while an empty or null one leaves the
     * screen open with nothing shown here.
     */
    private fun onCommitResult(entitys: VoiceSignCommitResultEntitys) {
        if (!TextUtils.isEmpty(entitys.voice_signature)) {
            RxBus.get().post("msg_record_commit_success", entitys)
            finish()
        }
    }

    private fun onUploadClick(view: View) {
        // When checkFastClick reports a fast repeat the tap is dropped, so one recording is not
        // committed twice from a double tap.
        if (CheckUtil.checkFastClick()) return
        getCommitParams()["uid"] = userInfoBean!!.uid.toInt()
        mViewModel?.commitVoiceSign(filePath!!, getCommitParams())
    }

    private fun onRestartClick(view: View) {
        showDiscardDialog()
    }

    private fun onBackClick(view: View) {
        showDiscardDialog()
    }

    private fun showDiscardDialog() {
        DialogUtils.showChoseDialog(this, "", "是否放弃当前作品？", "取消", "确定", false, { dialog, view ->
            this.onDiscardDialogClick(dialog, view)
        }, null)
    }

    /**
     * Only dia_tv_sure deletes the recording and closes the screen; dia_tv_cancel just dismisses
     * the dialog, and any other view id does nothing.
     */
    private fun onDiscardDialogClick(dialog: DialogPlus, view: View) {
        if (view.id == R.id.dia_tv_sure) {
            if (!TextUtils.isEmpty(filePath)) {
                FileUtil.deleteSingleFile(filePath)
            }
            finish()
        } else if (view.id == R.id.dia_tv_cancel) {
            dialog.dismiss()
        }
    }

    /**
     * Base-class back handling, the system back key, the back icon and the restart text all open
     * the same confirmation instead of leaving directly.
     */
    override fun interceptBack(): Boolean {
        showDiscardDialog()
        return true
    }

    override fun onBackPressed() {
        showDiscardDialog()
    }

    /**
     * The recording is deleted here on every exit, including after a successful upload, so
     * filePath no longer points to a file once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        LMediaPlayerManger.getInstance().stopMediaPlayer()
        if (!TextUtils.isEmpty(filePath)) {
            FileUtil.deleteSingleFile(filePath)
        }
    }

    override fun onPause() {
        super.onPause()
        LMediaPlayerManger.getInstance().stopMediaPlayer()
    }
}
