package com.galrilix.meet.mvvm.view.main.per

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.utils.bean.UserInfoBean
import com.galrilix.meet.R

@Route(path = "/YFFS/PersonalDetailEditActivity")
class PersonalDetailEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeta_plain_screen)
        findViewById<TextView>(R.id.tv_meeta_title).text = "编辑资料"
        findViewById<TextView>(R.id.tv_meeta_content).text =
            intent.getParcelableExtra<UserInfoBean>("uInfo")?.nickname ?: ""
    }
}
