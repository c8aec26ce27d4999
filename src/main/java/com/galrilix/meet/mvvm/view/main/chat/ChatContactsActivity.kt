/*
 * A plain contacts screen, built entirely by PlainScreenActivity, with no ARouter path.
 */
package com.galrilix.meet.mvvm.view.main.chat

import com.galrilix.meet.common.PlainScreenActivity

class ChatContactsActivity : PlainScreenActivity("联系人")
