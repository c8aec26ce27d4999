/*
 * Fragment base in which the subclass builds its view in getBaseLayoutView and wires it in
 * initBaseView. The context from onAttach is kept for later use. When isRegisteRxbus is true, the
 * fragment is on the RxBus only while its view exists, from onViewCreated to onDestroyView, so
 * re-created views register again.
 */
package com.evtevex.utils.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hwangjr.rxbus.RxBus

/** A fragment whose view is getBaseLayoutView(), set up by initBaseView. */
abstract class CoreBaseFragment : Fragment() {
    lateinit var mContent: Context

    abstract fun getBaseLayoutView(): View?

    abstract fun initBaseView(rootView: View)

    open fun isRegisteRxbus() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContent = context
    }

    /**
     * If getBaseLayoutView returns null, the fragment has no view and onViewCreated is not called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        getBaseLayoutView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before initBaseView, so handlers are in place while the view is being
        // set up.
        if (isRegisteRxbus()) RxBus.get().register(this)
        initBaseView(view)
    }

    override fun onDestroyView() {
        if (isRegisteRxbus()) RxBus.get().unregister(this)
        super.onDestroyView()
    }
}
