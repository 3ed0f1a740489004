/*
 * Shows one inspiration item passed as a Serializable InspirationModel under the "model" extra.
 * The title is applied only when non-empty, and the content text is always set. The image is
 * loaded through Glide, or its view is hidden when there is no image URL. Any other extra type,
 * including a missing extra, closes the screen immediately.
 */
package com.oblafen.chong.wy.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.InspirationModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R

class InspirationDetailsActivity : BaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_inspiration_details

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        /** 使用Serializable接收对象 */
        val serializableData = intent.getSerializableExtra("model")
        if (serializableData is InspirationModel) {
            if (!serializableData.title.isNullOrEmpty()) {
                topBar.setTitle(serializableData.title)
            }

            if (!serializableData.image.isNullOrEmpty()) {
                // The transforms run in order, so the image is cropped to the view's shape before
                // its corners are rounded with radius 20.
                Glide.with(this).load(serializableData.image).apply(
                    RequestOptions().transforms(
                        CenterCrop()
                        , RoundedCorners(20)
                    )
                ).into(findViewById<ImageView>(ViewIds.ivInspiration))
            } else {
                findViewById<ImageView>(ViewIds.ivInspiration).visibility = View.GONE
            }

            (findViewById<TextView>(ViewIds.tvInspirationContent)).text = serializableData.content
        } else {
            finish()
            return
        }
    }
}
