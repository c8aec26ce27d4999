package com.galrilix.meet.mvvm.view.splash

import com.galrilix.meet.common.PlainScreenActivity

class SplashActivity : PlainScreenActivity("欢迎")
