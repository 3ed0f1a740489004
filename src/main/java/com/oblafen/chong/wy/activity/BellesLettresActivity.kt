/*
 * Lists the articles stored under one asset folder and opens the chosen one in
 * BellesLettresDetailsActivity. initData needs a Main1Model in the "model" extra, and the screen
 * closes without one. It sets the title, fills the header with a blurred copy of the model's icon,
 * then calls loadArticles. loadArticles reads every file of the folder on a plain background
 * thread and turns each into a BellesLettresModel. Only back on the UI thread does it build the
 * adapter and attach it to the RecyclerView.
 */
package com.oblafen.chong.wy.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.adapter.BellesLettresAdapter
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.BellesLettresModel
import com.oblafen.chong.wy.entity.Main1Model
import com.oblafen.chong.wy.util.AssetTextReader
import com.oblafen.chong.wy.util.BlurUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R
import org.jetbrains.anko.startActivity

class BellesLettresActivity : BaseActivity() {

    /**
     * Assigned from the intent in initData before loadArticles runs. Its path names the asset
     * folder, and its title and icon drive the header.
     */
    private lateinit var main1Model: Main1Model

    private fun loadArticles() {
        showTipDialog("")
        // Asset reading runs off the main thread. The tip dialog shown just before stays up until
        // the runOnUiThread block dismisses it.
        Thread {
            val models = arrayListOf<BellesLettresModel>()
            val fileNames = assets.list(main1Model.path)!!
            for (fileName in fileNames) {
                // Each article keeps its full asset path, folder plus file name, which is the key
                // the details screen matches against saved CollectionModel rows.
                val list = AssetTextReader.read(this, "${main1Model.path}/$fileName")
                // The first line is the title, the remaining lines form the content
                var content = ""
                // Lines after index 0 are joined with a newline between them but none after the
                // last. For file lines T, a, b the title is T and the content is a, newline, b.
                for (i in list.indices) {
                    if (i >= 1) {
                        content += list[i]
                        if (i != list.size - 1) {
                            content += "\n"
                        }
                    }
                }
                models.add(BellesLettresModel(list[0], content, "${main1Model.path}/$fileName"))
            }
            runOnUiThread {
                dismissTipDialog()
                val adapter = BellesLettresAdapter(models)
                adapter.setOnItemClickListener { _, _, position ->
                    startActivity<BellesLettresDetailsActivity>(
                        "model" to adapter.getItem(position)
                    )
                }
                val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerBellesLettres)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = adapter
            }
        }.start()
    }

    override fun getContentLayoutId() = R.layout.activity_belles_lettres

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }

        val model = intent.getParcelableExtra<Main1Model>("model")
        if (model == null) {
            finish()
            return
        }
        this.main1Model = model
        topBar.setTitle(main1Model.title).setTextColor(Color.WHITE)
        Glide.with(this).asBitmap()
            .load(main1Model.icon).into(object : SimpleTarget<Bitmap>(180, 180) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val bitmapDrawable = BitmapDrawable(
                        resources, BlurUtils.blur(
                            this@BellesLettresActivity, resource, 12
                        )
                    )
                    findViewById<ImageView>(ViewIds.ivBellesLettres).setImageDrawable(bitmapDrawable)
                }
            })

        loadArticles()
    }
}
