/*
 * Records a voice sign of up to 15 seconds over the chosen script and background, then hands the
 * recording file to the result screen. initView checks permission first and closes without
 * recording if it is missing; otherwise it starts the countdown timer and the VideoUtil recorder
 * together. Each one-second tick updates durationText, the elapsed-time label and the circular
 * progress, and the progress-button click reads durationText to require at least 5 seconds. Both
 * that click and the timer's onFinish stop the recorder, open the result screen and finish; the
 * null check on recordFile lets only the first of them act.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.VoiceSignViewModel
import com.galrilix.nightlove.R as NightloveR
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FileUtil
import com.evtevex.utils.util.PermissionUtilF
import com.evtevex.utils.util.VideoUtil
import com.evtevex.utils.widget.CircularProgressView
import java.io.File

@Route(path = "/YFFS/VoiceSignRecordActivity")
class VoiceSignRecordActivity :
    BaseVmActivity<VoiceSignViewModel>(NightloveR.layout.activity_voice_sign_record, true) {

    @JvmField
    @Autowired
    var userInfoBean: UserInfoBean? = null

    @JvmField
    @Autowired
    var bgUrl: String? = null

    /**
     * Script from the home screen, still holding any '#' markers until initView converts them for
     * display.
     */
    @JvmField
    @Autowired
    var script: String? = null

    /**
     * Set together with recordFile when recording stops; the back handlers delete the file at this
     * path when it is set.
     */
    var recordPath: String? = null

    /**
     * Non-null once the recorder has been stopped for the hand-off, which blocks a second hand-off
     * from the other path.
     */
    var recordFile: File? = null

    /**
     * Whole elapsed seconds as text, written on each tick and parsed by the click handler.
     */
    var durationText: String? = null

    // Recording runs for at most 15 seconds
    private val countDownTimer = object : CountDownTimer(15 * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: with 9,800 ms left, (15,000 - 9,800) / 1,000 = 5 by integer division, so
            // the label reads "5 | 15".
            durationText = String.format("%s", (15 * 1000L - millisUntilFinished) / 1000)

            findViewById<TextView>(R.id.tv_record_time).text = String.format("%s | 15", durationText)

            // Progress in percent: 5 seconds gives 5 / 15 * 100 = 33.3, truncated to 33.
            findViewById<CircularProgressView>(R.id.ccpb).progress =
                (durationText!!.toDouble() / 15 * 100).toInt()
        }

        // Runs when the full 15 seconds pass without a successful click; if the click already
        // handed the recording on, recordFile is set and nothing happens.
        override fun onFinish() {
            if (null == recordFile) {
                recordFile = VideoUtil.stop()

                recordPath = recordFile?.absolutePath

                RouterManager.openVoiceSignRecordResultActivity(
                    userInfoBean,
                    bgUrl,
                    recordPath
                )

                finish()
            }
        }
    }

    override fun initView() {

        // Without permission the screen closes before the timer or recorder is started.
        if (!PermissionUtilF.checkRecordStoragePermission(null)) {
            ToastUtils.showShort(NightloveR.string.audio_permission_error)

            finish()

            return
        }

        findViewById<TextView>(R.id.tv_script_record).movementMethod =
            ScrollingMovementMethod.getInstance()


        findViewById<TextView>(R.id.tv_script_record).text =
            script?.replace("#", "\\n")?.replace("\\n", "\n")

        val majiaNew = AppConstants.pName()
        when (majiaNew) {
            AppConstants.MAJIA.HUXI,
            AppConstants.MAJIA.SEARCHLOVE,
            AppConstants.MAJIA.NEARBYAPPOINTMENT,
            AppConstants.MAJIA.SHEMISS,
            AppConstants.MAJIA.COMEMEET,
            AppConstants.MAJIA.NIGHTLOVE -> {}

            else -> {
                Glide.with(this).load(bgUrl).into(findViewById<ImageView>(R.id.iv_bg_record))

            }
        }

        // Timer and recorder start together so the elapsed count tracks the recording length.
        countDownTimer.start()

        VideoUtil.start(this)

        val ccpb = findViewById<CircularProgressView>(R.id.ccpb)

        ccpb.setOnClickListener {
            CheckUtil.checkFastClick()

            // Clicks before 5 elapsed seconds only show a toast and recording continues; e.g. at 4
            // seconds nothing else happens.
            if (durationText!!.toInt() < 5) {
                ToastUtil.toastShortMessage(getString(NightloveR.string.record_short_duration))

                return@setOnClickListener
            }

            if (null == recordFile) {
                recordFile = VideoUtil.stop()

                recordPath = recordFile?.absolutePath

                RouterManager.openVoiceSignRecordResultActivity(
                    userInfoBean,
                    bgUrl,
                    recordPath
                )

                finish()
            }
        }


        findViewById<ImageView>(R.id.iv_back).setOnClickListener {

            // Deletes the stopped recording's file, if any, before leaving.
            if (!TextUtils.isEmpty(recordPath)) {

                FileUtil.deleteSingleFile(recordPath)

            }

            finish()
        }
    }

    /**
     * Deletes the recording file the same way as the back button, then leaves the intercept
     * decision to the base class.
     */
    override fun interceptBack(): Boolean {
        if (!TextUtils.isEmpty(recordPath)) {
            FileUtil.deleteSingleFile(recordPath)
        }

        return super.interceptBack()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        if (!TextUtils.isEmpty(recordPath)) {
            FileUtil.deleteSingleFile(recordPath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stopping here keeps the recorder from running after the screen is gone; cancelling keeps
        // onFinish from navigating later. A recording still running here was never handed on, so
        // its file is deleted.
        VideoUtil.stop()?.delete()

        countDownTimer.cancel()
    }

    override fun initObserver() {
    }
}
