package com.galrilix.meet.mvvm.view.main.user_detail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** A user's profile: hosts UserInfoDetailFragment2 with the route's "user" extra as its argument. */
@Route(path = "/YFFS/PersonalActivity2")
class PersonalActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, UserInfoDetailFragment2().apply { arguments = intent.extras }).commit()
        }
    }

    /** The profile's edit route is started from this activity; its result reaches the fragment from here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
