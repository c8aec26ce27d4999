/*
 * Logs under the tag "Activity" with the runtime subclass's simple name, after the framework has
 * created the screen and before it destroys it.
 */
package com.evtevex.utils.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils

/** Logs each screen's creation and destruction. */
open class BaseActivityLog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("Activity", "create " + javaClass.simpleName)
    }

    override fun onDestroy() {
        LogUtils.d("Activity", "destroy " + javaClass.simpleName)
        super.onDestroy()
    }
}
