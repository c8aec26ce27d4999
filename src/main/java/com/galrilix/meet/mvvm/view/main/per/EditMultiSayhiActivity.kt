package com.galrilix.meet.mvvm.view.main.per

import com.alibaba.android.arouter.facade.annotation.Route

/** The greeting editor: the same text editor, under its own route. */
@Route(path = "/YFFS/EditMultiSayhiActivity")
class EditMultiSayhiActivity : EditMultiActivity()
