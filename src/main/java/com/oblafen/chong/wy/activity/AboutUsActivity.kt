/*
 * Shows a static about screen. The top bar gets a title and a back button wired to onBackPressed.
 * The launcher icon is loaded into the logo view with rounded corners, and the version label is
 * set to fixed text.
 */
package com.oblafen.chong.wy.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R

class AboutUsActivity :BaseActivity(){

    override fun getContentLayoutId() =R.layout.activity_about_us

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        // RoundedCorners(15) is applied as a bitmap transform, so the corner rounding is part of
        // the decoded image that Glide caches and displays.
        Glide.with(this).load(R.mipmap.ic_launcher)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(15))).into(findViewById<ImageView>(ViewIds.ivLogo))
        (findViewById<TextView>(ViewIds.tvAppVersion)).text = "V1.1"
    }
}
