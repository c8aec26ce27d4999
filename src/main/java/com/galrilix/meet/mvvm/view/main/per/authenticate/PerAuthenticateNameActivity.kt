package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.R

@Route(path = "/YFFS/PerAuthenticateNameActivity")
class PerAuthenticateNameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeta_plain_screen)
        findViewById<TextView>(R.id.tv_meeta_title).text = "实名认证"
    }
}
