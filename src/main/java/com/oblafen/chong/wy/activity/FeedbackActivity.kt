/*
 * Feedback screen that only acknowledges input. Pressing submit shows a long thank-you toast and
 * closes the screen, and nothing entered on the form is read or sent anywhere.
 */
package com.oblafen.chong.wy.activity

import android.widget.Button
import android.widget.Toast
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R

class FeedbackActivity : BaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_feedback

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.setTitle("给点意见")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            Toast.makeText(this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
