/*
 * Shows the nickname of the user passed in, with two buttons. One calls
 * RouterManager.openPerInfoEditActivity with that same user and then finishes; the other only
 * finishes. skipTo starts this activity with the user as an extra.
 */
package com.evtevex.utils.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evtevex.utils.R
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.RouterManager

/** Asks a newly registered user to complete the profile; the dialog queue waits until it closes. */
class RegisterPerfectInformationActivityDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_perfect_information)
        // The extra may be absent; the nickname then shows as empty text.
        val user = intent.getParcelableExtra<UserInfoBean>("user")
        findViewById<TextView>(R.id.tv_content).text = user?.nickname.orEmpty()
        findViewById<TextView>(R.id.tv_true).setOnClickListener {
            RouterManager.openPerInfoEditActivity(this, user)
            finish()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finish() }
    }

    /**
     * onDestroy runs however the activity ends, so isShowRegister is cleared and
     * DialogUtils.showNextDialog is called after either button or a back press.
     */
    override fun onDestroy() {
        super.onDestroy()
        DialogUtils.isShowRegister = false
        DialogUtils.showNextDialog()
    }

    companion object {
        /**
         * A null activity starts nothing.
         */
        fun skipTo(activity: Activity?, user: UserInfoBean?) {
            activity?.startActivity(Intent(activity, RegisterPerfectInformationActivityDialog::class.java).putExtra("user", user))
        }
    }
}
