/*
 * Shows the voice-sign home screen with a randomly picked background image and script text, drawn
 * from CommonResourceBean lists after the first background entry is dropped. The pick runs again
 * whenever the view model's background or script list is observed non-empty, and the script alone
 * is re-picked from the random-script button. The fields bgUrl and scriptText hold the current
 * picks for all of these paths. The record button hands those picks, with userInfoBean, to the
 * record screen. For the app variants listed in the when branches no background is loaded, so
 * bgUrl stays null, and the screen closes when the RxBus tag msg_record_commit_success is posted.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.VoiceSignViewModel
import com.galrilix.nightlove.R as NightloveR
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.VoiceSignBgEntitys
import com.evtevex.utils.bean.VoiceSignSciptEntitys
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import kotlin.random.Random

@Route(path = "/YFFS/VoiceSignHomeActivity")
class VoiceSignActivity :
    BaseVmActivity<VoiceSignViewModel>(NightloveR.layout.activity_voice_sign_home, true) {

    private var hashMap = HashMap<String, String>()

    /**
     * Last random position picked; both pickers and both observers overwrite it, so it only
     * reflects the most recent pick from whichever list.
     */
    var index = 0

    /**
     * Marked for ARouter injection; this screen only passes it on to the record screen.
     */
    @JvmField
    @Autowired
    var userInfoBean: UserInfoBean? = null

    /**
     * Prefixed URL of the picked background; stays null for the variants that skip background
     * loading and is sent as is to the record screen.
     */
    var bgUrl: String? = null

    /**
     * Raw title of the picked script, still holding any '#' markers, which is what the record
     * screen receives.
     */
    var scriptText: String? = null

    private var bgList: MutableList<VoiceSignBgEntitys> = ArrayList()

    private var scriptList: MutableList<VoiceSignSciptEntitys> = ArrayList()

    override fun initView() {
        val tvScript = findViewById<TextView>(R.id.tv_script)

        tvScript.movementMethod = ScrollingMovementMethod.getInstance()

        bgList.addAll(CommonResourceBean.getVoiceSignMusicAndBg())

        scriptList.addAll(CommonResourceBean.getVoiceSignScript())

        // Dropping the first entry means it is never picked; a list that held only one entry
        // becomes empty and no background is shown.
        if (bgList.isNotEmpty()) {
            bgList.removeAt(0)
        }

        loadRandomBg()

        loadRandomScript()


        val ivRecord = findViewById<ImageFilterView>(R.id.iv_record)

        ivRecord.setOnClickListener {
            CheckUtil.checkFastClick()

            // Sends the current picks; bgUrl may be null here.
            RouterManager.openVoiceSignRecordActivity(
                userInfoBean,
                bgUrl,
                scriptText
            )
        }

        val tvRandomScript = findViewById<TextView>(R.id.tv_scrip_random)

        tvRandomScript.setOnClickListener {
            CheckUtil.checkFastClick()
            loadRandomScript()
        }

        val ivBack = findViewById<ImageView>(R.id.iv_back)

        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Outside the listed variants this picks and loads a background; for those variants nothing is
     * loaded and bgUrl keeps its value.
     */
    fun loadRandomBg() {
        if (bgList.isNotEmpty()) {

            val majiaNew = AppConstants.pName()
            when (majiaNew) {
                AppConstants.MAJIA.HUXI,
                AppConstants.MAJIA.SEARCHLOVE,
                AppConstants.MAJIA.NEARBYAPPOINTMENT,
                AppConstants.MAJIA.SHEMISS,
                AppConstants.MAJIA.COMEMEET,
                AppConstants.MAJIA.NIGHTLOVE -> {}

                else -> {

                    // Example: with 4 entries left after the drop, the index is 0 to 3, so
                    // bgList[index] is always in range.
                    index = pickRandomIndex(bgList.size)

                    val imgage = bgList[index].imgage

                    bgUrl = InitBean.imgAddPrefix(imgage)

                    Glide.with(this).load(bgUrl).into(findViewById<ImageView>(R.id.iv_bg))
                }
            }

        }
    }

    fun loadRandomScript() {
        if (scriptList.isNotEmpty()) {
            index = pickRandomIndex(scriptList.size)

            scriptText = scriptList[index].title

            val tvScript = findViewById<TextView>(R.id.tv_script)

            // "#" and a literal "\n" in a script both mark a line break
            tvScript.text =
                scriptText!!.replace("#", "\\n").replace("\\n", "\n")

        }
    }

    /**
     * Returns 0 up to length minus 1, e.g. 0, 1 or 2 for length 3; Random.nextInt throws
     * IllegalArgumentException when length is 0 or less, so every caller checks for an empty list
     * first.
     */
    fun pickRandomIndex(length: Int): Int {

        return Random.nextInt(0, length)
    }

    override fun initObserver() {

        // Same variant rule and pick as loadRandomBg, but from the view model's list, which keeps
        // its first entry.
        mViewModel?.getBgListData()?.observe(this) { result ->
            if (result.isEmpty()) return@observe
            index = pickRandomIndex(result.size)

            val majiaNew = AppConstants.pName()
            when (majiaNew) {
                AppConstants.MAJIA.HUXI,
                AppConstants.MAJIA.SEARCHLOVE,
                AppConstants.MAJIA.NEARBYAPPOINTMENT,
                AppConstants.MAJIA.SHEMISS,
                AppConstants.MAJIA.COMEMEET,
                AppConstants.MAJIA.NIGHTLOVE -> {}

                else -> {
                    Glide.with(this).load(InitBean.imgAddPrefix(result[index].imgage))
                        .into(findViewById<ImageView>(R.id.iv_bg))

                    bgUrl = InitBean.imgAddPrefix(result[index].imgage)
                }
            }

        }

        mViewModel?.getScriptListData()?.observe(this) { result ->
            if (result.isEmpty()) return@observe
            index = pickRandomIndex(result.size)

            val tvScript = findViewById<TextView>(R.id.tv_script)

            // Same conversion as loadRandomScript, while scriptText keeps the unconverted title.
            tvScript.text =
                result[index].title.replace("#", "\\n").replace("\\n", "\n")

            scriptText = result[index].title
        }

    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    @Subscribe(
        tags = [Tag("msg_record_commit_success")],
        thread = EventThread.MAIN_THREAD
    )
    /**
     * Closes this home screen once a recording is committed; the event payload is ignored.
     */
    fun recordCommitSuccess(record: Any) {
        finish()
    }
}
