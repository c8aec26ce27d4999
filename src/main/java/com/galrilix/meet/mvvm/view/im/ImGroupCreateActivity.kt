/*
 * Creates a new group or edits an existing one. When the routed group has a non-blank gid, the
 * screen is pre-filled and titled for editing; otherwise it starts blank. The avatar, name and
 * notice are held in fields. The name and notice editors and the picture picker update them
 * through onActivityResult, and the picked image is uploaded so its returned URL becomes avatar.
 * Commit validates these fields and asks the view model to save; the view model's groupLiveData,
 * created in initObserver, then hands the saved group to onGroupCreated, which stores it locally
 * and finishes with result code 318.
 */
package com.galrilix.meet.mvvm.view.im

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.PictureSelector
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.ImGroupCreateViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.LocalSpBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom
import app.ui.helper.PictureHelper
import kotlinx.android.synthetic.main.activity_im_group_create.*

@Route(path = "/YFFS/ImGroupCreateActivity")
class ImGroupCreateActivity : BaseVmActivity<ImGroupCreateViewModel>(R.layout.activity_im_group_create) {
    // Read from the "data" route extra; a non-blank gid in it switches the screen into edit mode.
    @Autowired(name = "data")
    @JvmField
    var group: ImGroupBean? = null
    // Path as returned by the upload, without the display prefix that InitBean.imgAddPrefix adds;
    // empty means no image yet, which blocks commit.
    var avatar = ""
    var groupName = ""
    // Used by the unchanged check in onCommitClick; the commit request itself sends the trimmed
    // text shown in tv_detail.
    var notice: String = ""

    private fun loadAvatar(url: String) {
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(url, iv_avatar)
    }

    // A null result is ignored, and a blank gid only shows a toast and keeps the screen open;
    // otherwise gid and name are recorded in LocalSpBean and the group is returned to the caller
    // under result code 318 before closing.
    private fun onGroupCreated(bean: ImGroupBean?) {
        bean?.also {
            if (StringUtils.isTrimEmpty(it.gid)) {
                Commom.toast("gid空")
                return
            }
            LocalSpBean.saveGroupInfo(it.gid, it.gName)
            setResult(318, Intent().putExtra("data", it))

            finish()
        }

    }

    // Checks run in order, avatar first and then name, and the first failing one toasts and stops.
    // When editing, if avatar, name and notice all still equal the loaded group's values, for
    // example when the screen was opened and closed, it finishes without any request.
    private fun onCommitClick(view: View) {
        if (StringUtils.isTrimEmpty(avatar)) {
            Commom.toast("请上传头像")
            return
        }
        if (StringUtils.isTrimEmpty(groupName)) {
            Commom.toast("群昵称不能为空")
            return
        }
        // an existing group that was not changed needs no request
        if (!StringUtils.isTrimEmpty(group?.gid)) {
            if (group?.gAvatar == avatar && group?.gName == groupName && group?.gNotice == notice) {
                Commom.toast("无修改")
                finish()
                return
            }
        }
        mViewModel!!.commitGroup(
            avatar, groupName, tv_detail.text.toString().trim()
        )
    }

    private fun onNickClick(view: View) {
        // Opens the multi-line editor with the current name, passing 8 and code 317;
        // onActivityResult matches 317 against the result code to pick up the new name.
        RouterManager.openEditMultiActivity(
            this,
            "家族昵称", tv_name.text.toString(), "", 8,
            "请输入昵称", 317
        )
    }

    private fun onImageClick(view: View) {
        // Starts the picker under request code 3000, which onActivityResult matches to read the
        // chosen file.
        PictureHelper.requestPick(this, 3000, 1, true)
    }

    private fun onNoticeClick(view: View) {

        RouterManager.openEditMultiActivity(
            this,
            "群公告", tv_detail.text.toString(), "", 70,
            "请输入公告", 316
        )
    }

    // The preview already shows the local file. On success it is replaced by the first returned
    // URL with the display prefix added, and a missing or empty URL list leaves avatar empty.
    private fun uploadAvatar(path: String) {
        WcsUpLoadFileHelper.upload(this, path, object : WcsUpLoadListener {
            private var canceled: Boolean = false

            override fun uploadProgress(
                progress: Int,
                percent: Float,
                progressStr: String,
                loaded: Float,
                total: Float
            ) {

            }

            override fun uploadSuccess(
                bucket: String,
                urlList: ArrayList<String>?,
                fileKeyListStr: String?
            ) {
                LogUtils.iTag("WcsUpLoadFileManager", urlList)
                var url = ""
                if (urlList != null && urlList.size >= 1) {
                    url = urlList[0]
                }
                avatar = url
                url = InitBean.imgAddPrefix(avatar)
                loadAvatar(url)
                DialogMaker.dismissProgressDialog()
            }

            // Marks the listener as canceled, which isCanceled then reports, and clears both the
            // avatar field and the preview, so commit will ask for a new image.
            override fun uploadFailure() {

                canceled = true
                DialogMaker.dismissProgressDialog()
                avatar = ""
                loadAvatar(avatar)
            }

            override fun isCanceled(): Boolean {
                return canceled
            }
        })
    }

    override fun initObserver() {

        // A fresh MutableLiveData is assigned before observing, replacing any earlier one, so this
        // must run before the view model posts a result.
        mViewModel?.groupLiveData = MutableLiveData()
        mViewModel?.groupLiveData!!.observe(this) {
            onGroupCreated(it)
        }
    }

    override fun initView() {
        // Seeding the fields from the group gives the unchanged check in onCommitClick its
        // baseline.
        if (!StringUtils.isTrimEmpty(group?.gid)) {
            avatar = group?.gAvatar ?: ""
            groupName = group?.gName ?: ""
            notice = group?.gNotice ?: ""
            loadAvatar(InitBean.imgAddPrefix(avatar))
            tv_name.text = groupName
            tv_detail.text = notice

            tmv_title.setTitleText("群资料编辑")
        } else {
            loadAvatar("")
            tv_name.text = ""
            tv_detail.text = ""
            tmv_title.setTitleText("创建家族")
        }

        tv_commit.setOnClickListener(this::onCommitClick)
        v_nick.setOnClickListener(this::onNickClick)
        v_image.setOnClickListener(this::onImageClick)
        v_detail.setOnClickListener(this::onNoticeClick)


    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 316: notice edited, 317: name edited, 3000: picture picked
        if (resultCode == 316) {
            this.notice = data?.getStringExtra("str") ?: ""
            tv_detail.text = notice
        } else if (resultCode == 317) {
            this.groupName = data?.getStringExtra("str") ?: ""
            tv_name.text = groupName
        } else if (requestCode == 3000) {
            if (data == null) {
                return
            }
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList == null || selectList.size == 0) {
                return
            }
            val path: String
            // realPath is checked last, so it wins over androidQToPath when both are set; the
            // chosen path is shown at once and then uploaded.
            if (!TextUtils.isEmpty(selectList[0].androidQToPath)) {
                selectList[0].path = selectList[0].androidQToPath
            }
            if (!TextUtils.isEmpty(selectList[0].realPath)) {
                selectList[0].path = selectList[0].realPath
            }
            path = selectList[0].path
            loadAvatar(path)
            uploadAvatar(path)
        }
    }


}
