package com.galrilix.meet.mvvm.view.main.per

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.R

@Route(path = "/YFFS/TurntableActivity")
class TurntableActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeta_plain_screen)
        findViewById<TextView>(R.id.tv_meeta_title).text = "幸运转盘"
    }
}
