/*
 * Builds a vertical form in code from intent extras: a title, a text box prefilled with "content"
 * and showing "hint", a tips line and a confirm button. Confirming returns the typed text and
 * closes the screen. Leaving any other way sends the platform default, RESULT_CANCELED.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** Multi-line text editor: answers resultCode = the "code" extra, with the text in "str". */
@Route(path = "/YFFS/EditMultiActivity")
open class EditMultiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this)
        title.text = intent.getStringExtra("title")
        val edit = EditText(this)
        // Without a "maxLength" extra the limit is Int.MAX_VALUE, so input length is in effect
        // unbounded.
        edit.filters = arrayOf(InputFilter.LengthFilter(intent.getIntExtra("maxLength", Int.MAX_VALUE)))
        edit.setText(intent.getStringExtra("content"))
        edit.hint = intent.getStringExtra("hint")
        edit.minLines = 4
        val tips = TextView(this)
        tips.text = intent.getStringExtra("tips")
        val ok = Button(this)
        ok.text = "确定"
        ok.setOnClickListener {
            // Without a "code" extra the result code is RESULT_OK.
            setResult(intent.getIntExtra("code", RESULT_OK), Intent().putExtra("str", edit.text.toString()))
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // The list order sets the on-screen order from top to bottom.
        listOf(title, edit, tips, ok).forEach { root.addView(it) }
        setContentView(root)
    }
}
