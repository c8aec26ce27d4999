package com.tencent.qcloud.meet_tim.chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

/** Hosts the one-to-one ChatFragment; its extras are the fragment's arguments. */
class ChatActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ChatFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        fun start(chatId: String, chatName: String, extras: Bundle?) {
            val bundle = Bundle(extras ?: Bundle())
            bundle.putString(ChatFragment.KEY_CHAT_ID, chatId)
            bundle.putString(ChatFragment.KEY_CHAT_NAME, chatName)
            ActivityUtils.startActivity(bundle, ChatActivity::class.java)
        }
    }
}
