package com.galrilix.meet.mvvm.view.main.chat

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrilix.meet.R

class ChatContactsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeta_plain_screen)
        findViewById<TextView>(R.id.tv_meeta_title).text = "联系人"
    }
}
