/*
 * Shows two grids of Main1Model items: a four-column hot list whose taps lead to a detail screen,
 * and a two-column list whose taps copy the item's title to the clipboard. Navigation is deferred.
 * A hot-list tap or the back button sets or leaves selectedModel and calls lazyLoad. loadData then
 * opens CopywritersActivity for a chosen model, or InspirationModifyActivity when none is set, and
 * clears the choice.
 */
package com.oblafen.chong.wy.essay

import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.oblafen.chong.wy.activity.CopywritersActivity
import com.oblafen.chong.wy.activity.InspirationModifyActivity
import com.oblafen.chong.wy.adapter.HotAdapter
import com.oblafen.chong.wy.adapter.OtherAdapter
import com.oblafen.chong.wy.common.LazyFragment
import com.oblafen.chong.wy.entity.Main1Model
import com.oblafen.chong.wy.widget.decoration.GridSpacingDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.fragment_main1.*
import org.jetbrains.anko.startActivity

class CopywritingFragment: LazyFragment() {

    /**
     * Set by a hot-list tap and cleared in loadData after every launch, so a later call without a
     * new tap opens InspirationModifyActivity.
     */
    private var selectedModel: Main1Model? = null

    private fun launchCopywriters() {
        // Requires selectedModel to be non-null, which loadData checks before calling this.
        requireActivity().startActivity<CopywritersActivity>("model" to selectedModel!!)
    }


    override fun initData() {
        topBar.setTitle("文案")
        // No model is selected on this path, so loadData opens InspirationModifyActivity.
        btnBack.setOnClickListener { lazyLoad() }

        val list = Main1Model.getHotModels()
        val hotAdapter = HotAdapter(list)
        hotAdapter.setOnItemClickListener { _, _, position ->
            selectedModel = hotAdapter.getItem(position)
            lazyLoad()
        }
        recycler_main1.layoutManager = GridLayoutManager(activity, 4)
        recycler_main1.addItemDecoration(
            GridSpacingDecoration(
                4,
                QMUIDisplayHelper.dp2px(activity, 12),
                QMUIDisplayHelper.dp2px(activity, 12)
            )
        )
        recycler_main1.adapter = hotAdapter

        val anotherList = Main1Model.getOtherModels()
        val otherAdapter = OtherAdapter(anotherList)
        otherAdapter.setOnItemClickListener { _, _, position ->
            val clipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
            // Copies only the title text, and the confirmation dialog is anchored to topBar.
            clipboardManager.setText(otherAdapter.getItem(position).title)
            showDelayedDialog(topBar,"复制成功")
        }
        recycler_main2.layoutManager = GridLayoutManager(activity, 2)
        recycler_main2.addItemDecoration(
            GridSpacingDecoration(
                2,
                QMUIDisplayHelper.dp2px(activity, 12),
                QMUIDisplayHelper.dp2px(activity, 12)
            )
        )
        recycler_main2.adapter = otherAdapter
    }

    override fun loadData() {
        // Posting queues the launch and reset on the view's message queue rather than starting the
        // activity inline.
        topBar.post {
            if (selectedModel != null) {
                launchCopywriters()
            } else {
                requireActivity().startActivity<InspirationModifyActivity>()
            }
            selectedModel = null
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_main1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
