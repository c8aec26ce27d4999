/*
 * Shows one private photo from a chat message. It opens blurred behind an overlay, or in clear
 * view for a fixed number of seconds when payment is already marked done. onCreate takes its route
 * arguments by injection and checks them, and any failed check ends the screen before any view
 * setup. showImage starts the on-screen countdown and a delayed task. When that task runs it
 * clears the image and closes the screen, and onDestroy stops the countdown stream.
 */
package com.tencent.qcloud.meet_tim.chat

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.meet_tim.R
import com.evtevex.utils.base.BaseActivityLog
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.BlurTransformation
import com.evtevex.utils.image.GlideScreenWidthTransform
import com.evtevex.utils.net.NetCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

@Route(path = "/YFFS_IM_MODULE/PrivatePhotoBigActivity")
class PrivatePhotoBigActivity : BaseActivityLog() {

    /**
     * Image path, prefixed by InitBean.imgAddPrefix before each load; delImage empties it once the
     * viewing window ends.
     */
    @JvmField
    @Autowired
    var url:String=""

    @JvmField
    @Autowired
    var coin:String?=""

    @JvmField
    @Autowired
    var id:String?=""

    @JvmField
    @Autowired
    var msgId:String=""

    /**
     * Picks clear or blurred display in onCreate, and while true onKeyUp swallows the back key.
     */
    @JvmField
    @Autowired
    var pay_susses:Boolean=false

    @JvmField
    @Autowired
    var title:String=""

    @JvmField
    @Autowired
    var content:String?=""

    /**
     * Viewing window in seconds; a negative value fails the checks in onCreate.
     */
    @JvmField
    @Autowired
    var time:Int=0

    /**
     * Moment of unlocking in epoch milliseconds; 0 means no elapsed time is taken off the window.
     */
    @JvmField
    @Autowired
    var unlockTime:Long=0

    var secondsLeft=0

    /**
     * Holds the countdown subscription so onDestroy can dispose it.
     */
    var disposable:Disposable?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.background=null
        ImmersionBar.with(this)
            .fitsSystemWindows(false).navigationBarColor(R.color.transparent).init()
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_private_photo)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Each check shows a dialog and returns at once, so no listener or image is set up; the
        // screen closes only through the dialog's second callback.
        if (StringUtils.isEmpty(msgId)){
            DialogUtils.showSimpleTrueDialog2(this,"图片初始化失败","","关闭页面",true,{dialog,view->
                dialog.dismiss()
            },{
                finish()
            })
            return
        }
        if (StringUtils.isEmpty(id)){
            DialogUtils.showSimpleTrueDialog2(this,"消息id初始化失败","","关闭页面",true,{dialog,view->
                dialog.dismiss()
            },{
                finish()
            })
            return
        }
        // A null or non-numeric coin falls back to -1, so it fails the range check just like a negative amount.
        if (StringUtils.isEmpty(coin)||(coin?.toIntOrNull()?:-1)<0){
            DialogUtils.showSimpleTrueDialog2(this,"金币数初始化失败","","关闭页面",true,{dialog,view->
                dialog.dismiss()
            },{
                finish()
            })
            return
        }
        if (time<0){
            DialogUtils.showSimpleTrueDialog2(this,"时间初始化失败","","关闭页面",true,{dialog,view->
                dialog.dismiss()
            },{
                finish()
            })
            return
        }
        // The refusing flag stops repeated taps from sending the refuse request again while one is
        // pending.
        findViewById<TextView>(R.id.tv2).setOnClickListener{
            if (refusing) return@setOnClickListener
            refusing=true
            DialogMaker.showProgressDialog(this)
            // The non-null assertion relies on the emptiness check on id above.
            NetCommon.im_private_photo_pay_refuse_photo(id!!,"",PrivatePhotoRefuseCallback(this))
        }
        if (AppConstants.pName()==AppConstants.MAJIA.SEARCHLOVE){
            findViewById<TextView>(R.id.tv1).text="金币看私照，阅后即焚"
        }

        findViewById<TextView>(R.id.tv2).text=title
        // Each "###" marker in the content becomes a line break.
        findViewById<TextView>(R.id.tv3).text=content?.replace("###","\r\n")
        if (pay_susses){
            showImage()
        }else{
            hideImage()
        }
    }

    private fun countDown(t:Int){
        secondsLeft=t
        findViewById<TextView>(R.id.tv_time).visibility= View.VISIBLE
        findViewById<TextView>(R.id.tv_time).text= "${secondsLeft}s"
        // intervalRange emits t values one second apart, so secondsLeft drops from t to 0; with t
        // = 0 nothing is emitted and the label stays at "0s".
        disposable=Observable.intervalRange(0,t.toLong(),1,1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            secondsLeft--
            findViewById<TextView>(R.id.tv_time).text= "${secondsLeft}s"
        }.doOnComplete {

        }.subscribe()
    }

    internal fun showImage(){
        findViewById<ConstraintLayout>(R.id.cl).visibility=View.GONE
        Glide.with(this).load(InitBean.imgAddPrefix(url)).into(findViewById<ImageView>(R.id.iv))
        // Example: time = 10 and unlocked 4 s ago gives t = 6; unlocked 15 s ago gives -5, clamped
        // to 0, so the image is cleared almost at once.
        val t=(if (unlockTime==0L)time else{
            time-((System.currentTimeMillis()-unlockTime)/1000).toInt()
        }).coerceAtLeast(0)
        countDown(t)
        // The delay equals the countdown length, so the image is removed when the label reaches
        // 0s.
        findViewById<TextView>(R.id.tv2).postDelayed({
            delImage()
            finish()
        },(t*1000).toLong())
    }

    /**
     * The overlay stays visible over a blurred copy, and the timer label is hidden.
     */
    private fun hideImage(){
        findViewById<ConstraintLayout>(R.id.cl).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tv_time).visibility= View.GONE
        Glide.with(this).load(InitBean.imgAddPrefix(url))
            .transform(GlideScreenWidthTransform(),BlurTransformation(this,40,9))
            .into(findViewById<ImageView>(R.id.iv))
    }

    /**
     * The overlay is shown again and the image view emptied, so the photo no longer appears on
     * screen.
     */
    private fun delImage(){
        url=""
        findViewById<ConstraintLayout>(R.id.cl).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.iv).setImageResource(0)
    }

    /**
     * Guard for the refuse button; it is set only by that button's click listener.
     */
    var refusing=false
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // While the photo is unlocked, back-key release is consumed; the on-screen back button
        // still finishes.
        if (keyCode==KeyEvent.KEYCODE_BACK&&pay_susses){
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

}
