/*
 * Shows the lines of one asset text file as a list and copies a tapped line to the clipboard.
 * initData requires a Main1Model in the "model" extra and uses its title for the top bar and its
 * path as the file to read. The file is read here on the main thread, unlike the article screens
 * that read on a background thread.
 */
package com.oblafen.chong.wy.activity

import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.adapter.CopywritersAdapter
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.Main1Model
import com.oblafen.chong.wy.util.AssetTextReader
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wen.ong.dos.R

class CopywritersActivity : BaseActivity() {

    private lateinit var main1Model: Main1Model

    override fun getContentLayoutId() = R.layout.activity_copywriters

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        val model = intent.getParcelableExtra<Main1Model>("model")
        if (model == null) {
            finish()
            return
        }
        main1Model = model
        topBar.setTitle(main1Model.title)
        val lines = AssetTextReader.read(this, main1Model.path)
        val adapter = CopywritersAdapter(lines)
        // A tap replaces the clipboard text with that single line, then showDelayedDialog,
        // anchored on the top bar, confirms the copy.
        adapter.setOnItemClickListener { _, _, position ->
            val clipboardManager = this@CopywritersActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setText(adapter.getItem(position))
            showDelayedDialog(topBar, "复制成功")
        }
        findViewById<RecyclerView>(ViewIds.recyclerCopywriters).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerCopywriters).adapter = adapter
    }
}
