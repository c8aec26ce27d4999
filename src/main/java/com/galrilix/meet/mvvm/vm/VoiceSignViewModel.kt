package com.galrilix.meet.mvvm.vm

import android.media.MediaMetadataRetriever
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.VoiceSignBgEntitys
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.bean.VoiceSignSciptEntitys
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

class VoiceSignViewModel : ViewModel() {
    private val bgList = MutableLiveData<List<VoiceSignBgEntitys>>()
    private val scriptList = MutableLiveData<List<VoiceSignSciptEntitys>>()
    private val commitResult = MutableLiveData<VoiceSignCommitResultEntitys>()
    val userData = MutableLiveData<UserInfoBean>()
    /** Length of the loaded recording in seconds. */
    private var duration = 0

    /** Backgrounds of the voice card. */
    fun getBgListData(): LiveData<List<VoiceSignBgEntitys>> = bgList

    /** Scripts to read. */
    fun getScriptListData(): LiveData<List<VoiceSignSciptEntitys>> = scriptList

    fun getCommitResultData(): LiveData<VoiceSignCommitResultEntitys> = commitResult

    fun requestUserData(uid: Int) {
        NetCommon.post("user/info", mapOf("uid" to uid), UserInfoBean::class.java,
            object : ModelListener<UserInfoBean>() {
                override fun onSuccess(bean: UserInfoBean?) {
                    userData.value = bean
                }
            })
    }

    fun loadVoiceFile(filePath: String?) {
        val retriever = MediaMetadataRetriever()
        duration = try {
            retriever.setDataSource(filePath)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L).div(1000).toInt()
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    /** Uploads the recording, then commits its key with params as the user's voice signature. */
    fun commitVoiceSign(filePath: String, params: HashMap<String, Any>) {
        WcsUpLoadFileHelper.upload(Utils.getApp(), filePath, object : WcsUpLoadListener {
            private var canceled = false

            override fun uploadProgress(curPos: Int, percent: Float, progressStr: String, finishSizeMB: Float, totalSizeMB: Float) {}

            override fun isCanceled() = canceled

            override fun uploadFailure() {
                canceled = true
                Commom.toast("上传失败")
            }

            override fun uploadSuccess(path: String, keyList: ArrayList<String>?, tagName: String?) {
                params["voice"] = keyList?.firstOrNull() ?: ""
                params["duration"] = duration
                NetCommon.post("voice/commit", params, VoiceSignCommitResultEntitys::class.java,
                    object : ModelListener<VoiceSignCommitResultEntitys>() {
                        override fun onSuccess(bean: VoiceSignCommitResultEntitys?) {
                            commitResult.value = bean
                        }

                        override fun onError(e: Throwable) = Commom.toast(e.message)
                    })
            }
        })
    }
}
