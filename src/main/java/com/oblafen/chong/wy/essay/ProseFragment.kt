/*
 * Builds the essay section as a scrollable tab strip over a pager with one EssayFragment per
 * topic. Two parallel arrays hold the shown topic names and the file names passed to each page.
 * setupPager walks them by index and adds a tab and a page together, so tab i always matches page
 * i.
 */
package com.oblafen.chong.wy.essay

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oblafen.chong.wy.adapter.MainPagerAdapter
import com.oblafen.chong.wy.base.BaseFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.fragment_main2.*

/**美文模块
 */
class ProseFragment: BaseFragment() {

    // Takes a fresh builder from tabs on each call. When selected, the text grows from 12sp to
    // 14sp and turns from #373737 to #6058CD.
    private fun createTab(text: String): QMUITab {
        val builder = tabs.tabBuilder()
        builder.setSelectedIconScale(1f)
        builder.setTextSize(QMUIDisplayHelper.sp2px(requireContext(), 12), QMUIDisplayHelper.sp2px(requireContext(), 14))
        builder.setDynamicChangeIconColor(false)

        builder.setText(text)
            .setColor(Color.parseColor("#373737"), Color.parseColor("#6058CD"))
            .setDynamicChangeIconColor(false)
            .setAllowIconDrawOutside(false)
        return builder.build(requireContext())
    }

    private fun setupPager() {
        val fragments = mutableListOf<Fragment>()
        val topicNameList = arrayOf("感悟生活", "抒情散文", "优美散文", "快乐",
            "幸福", "伤感", "爱情", "经典", "情感", "小学作文")
        // Must keep the same length and order as topicNameList, since one loop index reads both
        // arrays; each entry becomes that page's fileName argument.
        val topicList = arrayOf("ganwushenghuo", "shuqingsanwen", "youmeisanwen", "kuaile",
            "xingfu", "shanggan", "aiqing", "jingdian", "qinggan", "xiaoxuezuowen")
        for (i in topicNameList.indices) {
            val title = topicNameList[i]
            // 设置标题
            tabs.addTab(createTab(title))
            val fragment = EssayFragment()
            val bundle = Bundle()
            bundle.putString("fileName", topicList[i])
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // Uses childFragmentManager because these pages live inside this fragment, which is itself
        // a page of the main pager.
        val adapter = MainPagerAdapter(childFragmentManager, fragments)
        pager.adapter = adapter
        // Keeps all ten topic pages alive instead of recreating them when scrolled away.
        pager.offscreenPageLimit = fragments.size
        // Scrollable mode lets the ten tabs run past the screen width instead of squeezing them to
        // fit.
        tabs.mode = QMUIBasicTabSegment.MODE_SCROLLABLE
        // Passing false keeps the tab titles added in the loop instead of titles from the adapter.
        tabs.setupWithViewPager(pager, false)
    }

    override fun initData() {
        topBar.setTitle("美文")
        setupPager()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.fragment_main2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
