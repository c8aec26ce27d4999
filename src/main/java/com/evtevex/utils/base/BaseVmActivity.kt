package com.evtevex.utils.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.hwangjr.rxbus.RxBus
import java.lang.reflect.ParameterizedType

/** A screen with the view model named by its type argument; tranStatusBar draws it under a transparent status bar. */
abstract class BaseVmActivity<VM : ViewModel>(private val layoutId: Int, private val tranStatusBar: Boolean = false) :
    BaseActivityLog() {

    @JvmField
    var mViewModel: VM? = null

    fun getMViewModel() = mViewModel

    abstract fun initView()

    abstract fun initObserver()

    open fun initData() {}

    open fun isTranStatusBar() = tranStatusBar

    open fun isRegisteRxbus() = false

    /** True when the screen handles back itself. */
    open fun interceptBack() = false

    /** The title bar's confirm button. */
    open fun onOkClick(view: View?) {}

    fun setActivityBackgroundColor(colorRes: Int) = window.decorView.setBackgroundResource(colorRes)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView, so router-filled fields are set when the screen builds
        // its views.
        ARouter.getInstance().inject(this)
        if (isTranStatusBar()) ImmersionBar.with(this).transparentStatusBar().init()
        setContentView(layoutId)
        // The view model class comes from the direct superclass's first type argument, so a screen
        // must extend BaseVmActivity<SomeVm> itself; a generic class in between makes this cast
        // fail.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this).get(vmClass)
        // Registering and unregistering both ask isRegisteRxbus, so it must return the same value
        // for the whole life of the screen.
        if (isRegisteRxbus()) RxBus.get().register(this)
        initView()
        // initObserver replaces the view model's LiveData, so it runs before initData makes requests.
        initObserver()
        initData()
    }

    override fun onBackPressed() {
        // When interceptBack returns true the screen stays open and must handle back itself.
        if (!interceptBack()) super.onBackPressed()
    }

    override fun onDestroy() {
        if (isRegisteRxbus()) RxBus.get().unregister(this)
        super.onDestroy()
    }
}
