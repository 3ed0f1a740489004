/*
 * Lists every saved article and lets the user open one. loadCollections reads all CollectionModel
 * rows on a background thread, rebuilds each article from the asset file at the stored path, and
 * hands the list to showList on the UI thread. Opening an item goes through detailsLauncher, with
 * its position remembered in openedPosition. If the details screen returns RESULT_OK, meaning the
 * article was removed from the collection, that row is dropped from the adapter and the empty
 * label is recomputed.
 */
package com.oblafen.chong.wy.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.adapter.BellesLettresAdapter
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.BellesLettresModel
import com.oblafen.chong.wy.entity.CollectionModel
import com.oblafen.chong.wy.util.AssetTextReader
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R
import org.litepal.LitePal

class CollectionActivity : BaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_collection

    /**
     * Assigned only in showList, so the launcher callback relies on the list having been shown
     * before any result arrives.
     */
    private lateinit var adapter: BellesLettresAdapter
    /**
     * Position of the row opened last; it stays -1 until an item is tapped.
     */
    private var openedPosition = -1

    // Registered once while the activity is created; the callback removes the row opened last.
    private val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            adapter.removeAt(openedPosition) // 移除已取消收藏的项
            updateEmptyState(adapter) // 回到这个页面因为数据发生改变需要刷新
        }
    }

    private fun showList(list: ArrayList<BellesLettresModel>) {
        adapter = BellesLettresAdapter(list)

        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this@CollectionActivity, BellesLettresDetailsActivity::class.java)
            intent.putExtra("model", adapter.getItem(position))
            openedPosition = position
            detailsLauncher.launch(intent)
        }
        findViewById<RecyclerView>(ViewIds.recyclerCollection).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerCollection).adapter = adapter

        // 更新空状态
        updateEmptyState(adapter)
    }

    /**
     * The empty text is visible only when the adapter has zero rows, for example after the last
     * saved article is removed.
     */
    private fun updateEmptyState(adapter: BellesLettresAdapter) {
        findViewById<TextView>(ViewIds.tvCollectionEmpty).visibility = if (adapter.itemCount > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun loadCollections() {
        showTipDialog("")
        Thread {
            val models = arrayListOf<BellesLettresModel>()
            val findAll = LitePal.findAll(CollectionModel::class.java)
            for (collectionModel in findAll) {
                val list = AssetTextReader.read(this, collectionModel.path)
                // The first line is the title, the remaining lines form the content
                var content = ""
                for (i in list.indices) {
                    if (i >= 1) {
                        content += list[i]
                        if (i != list.size - 1) {
                            content += "\n"
                        }
                    }
                }
                models.add(BellesLettresModel(list[0], content, collectionModel.path))
            }
            runOnUiThread {
                dismissTipDialog()
                showList(models)
            }
        }.start()
    }

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.setTitle("我的收藏").setTextColor(Color.WHITE)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }
        loadCollections()
    }
}
