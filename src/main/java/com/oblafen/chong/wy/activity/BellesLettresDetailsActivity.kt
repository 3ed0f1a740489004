/*
 * Shows one article and toggles whether it is saved as a collection. The article comes in the
 * "model" extra, and its path is the lookup key in LitePal's CollectionModel table. The local
 * isCollection flag, seeded from that lookup, decides on each tap whether to delete the saved rows
 * or save a new one. Each toggle also swaps the right button's icon and sets the activity result,
 * so a caller such as CollectionActivity knows whether the item is no longer saved.
 */
package com.oblafen.chong.wy.activity

import android.app.Activity
import android.widget.TextView
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.BellesLettresModel
import com.oblafen.chong.wy.entity.CollectionModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R
import org.litepal.LitePal

class BellesLettresDetailsActivity : BaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_belles_lettres_details

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        val model = intent.getParcelableExtra<BellesLettresModel>("model")
        if (model == null) {
            finish()
            return
        }
        (findViewById<TextView>(ViewIds.tvBellesLettresDetails)).text = model.content
        (findViewById<TextView>(ViewIds.tvBellesLettresDetailsTitle)).text = model.title
        // Any row with the same path counts as saved. That picks both the starting icon and the
        // starting value of the flag.
        var findModel =
            LitePal.where("path=?", model.path).findFirst(CollectionModel::class.java)
        var isCollection = findModel != null
        val rightImageButton = if (findModel == null) {
            topBar.addRightImageButton(
                R.mipmap.ic_belles_lettres_collection_no, R.id.top_bar_right_image
            )
        } else {
            topBar.addRightImageButton(
                R.mipmap.ic_belles_lettres_collection, R.id.top_bar_right_image
            )
        }
        // The result follows the last tap. Removing and then saving again ends with
        // RESULT_CANCELED, so the caller keeps the row.
        rightImageButton.setOnClickListener {
            if (isCollection) {
                LitePal.deleteAll(CollectionModel::class.java, "path=?", model.path)
                rightImageButton.setImageResource(R.mipmap.ic_belles_lettres_collection_no)
                // 取消收藏后告诉上个页面收藏列表发生了改变
                setResult(Activity.RESULT_OK)
                isCollection = false
            } else {
                val collectionModel = CollectionModel()
                collectionModel.path = model.path
                collectionModel.save()
                rightImageButton.setImageResource(R.mipmap.ic_belles_lettres_collection)
                setResult(Activity.RESULT_CANCELED)
                isCollection = true
            }
        }
    }
}
