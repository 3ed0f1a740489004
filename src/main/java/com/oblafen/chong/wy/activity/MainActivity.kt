/*
 * Hosts the app's main screen: a bottom tab bar tied to a three-page pager, a menu list of
 * settings entries, and an optional ad banner. initData runs the setup steps in a fixed order. The
 * tabs are built before the pager is bound to them, then the menu is set up, then the ad. Tabs and
 * pages pair up by position, so the three tabs in setupTabs must stay in the same order as the
 * three fragments in setupPager. The ad manager singleton is started in setupAd and released in
 * onDestroy.
 */
package com.oblafen.chong.wy.activity

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblafen.chong.wy.adapter.MainPagerAdapter
import com.oblafen.chong.wy.adapter.MenuAdapter
import com.oblafen.chong.wy.base.BaseFragment
import com.oblafen.chong.wy.common.AdManager
import com.oblafen.chong.wy.common.AppConfig
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.essay.CopywritingFragment
import com.oblafen.chong.wy.essay.MeFragment
import com.oblafen.chong.wy.essay.ProseFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity() {


    override fun getContentLayoutId(): Int {
        return R.layout.activity_main
    }


    /**
     * Reuses the shared builder: each call overwrites the icons, text and colours, then builds a
     * separate tab. Icons keep their drawn colours because dynamic icon tinting is off, while the
     * text goes from #A7A7A7 to #5649FF when selected.
     */
    private fun createTab(
        builder: QMUITabBuilder,
        @DrawableRes normalIconResId: Int,
        @DrawableRes selectedIconResId: Int,
        text: String
    ):QMUITab {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIconResId))
            .setSelectedDrawable(ContextCompat.getDrawable(this, selectedIconResId)).setText(text)
            .setColor(Color.parseColor("#A7A7A7"), Color.parseColor("#5649FF"))
            .setDynamicChangeIconColor(false)
            .setAllowIconDrawOutside(false)
        return builder.build(this)
    }

    private fun setupMenu() {
        // The click handler below maps list positions to screens, so reordering these icons means
        // reordering the when branches as well.
        val data = mutableListOf<Int>(
            R.mipmap.ic_mine_collection,
            R.mipmap.icon_set_feedback,
            R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_user_agreement
        )
        val adapter = MenuAdapter(data)
        adapter.setOnItemClickListener { _, _, position ->
            when (position){
                0->startActivity<CollectionActivity>()
                1->startActivity<FeedbackActivity>()
                2->startActivity<AboutUsActivity>()
                // Types 0 and 1 select the privacy policy and user agreement pages in
                // PrivacyActivity.
                3->PrivacyActivity.start(this, 0)
                4->PrivacyActivity.start(this, 1)
            }
        }
        recycler_main.layoutManager = LinearLayoutManager(this)
        recycler_main.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whether or not setupAd initialised the manager, since ads may be disabled.
        AdManager.getInstance().release()
    }

    private fun setupPager() {
        val fragments = mutableListOf<BaseFragment>(
            CopywritingFragment(),
            ProseFragment(),
            MeFragment()
        )
        val adapter = MainPagerAdapter(supportFragmentManager, fragments)
        pager.adapter = adapter
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        pager.offscreenPageLimit = fragments.size
        // Passing false keeps the tabs added in setupTabs instead of replacing them with adapter
        // titles, which is why setupTabs must run before this.
        tabs.setupWithViewPager(pager, false)
    }

    private fun setupTabs() {
        pager.setSwipeable(false)
        val builder = tabs.tabBuilder()
        builder.setSelectedIconScale(1f)
        // Uses the same 13sp size for normal and selected states, so selecting a tab changes only
        // its colour and icon.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
        builder.setDynamicChangeIconColor(false)

        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_main1,
                R.mipmap.ic_main1_select,
                "精美文案"
            )
        )
        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_main2,
                R.mipmap.ic_main2_select,
                "经典美文"
            )
        )
        tabs.addTab(
            createTab(
                builder,
                R.mipmap.ic_main3,
                R.mipmap.ic_main3_select,
                "个人中心"
            )
        )
        tabs.notifyDataChanged()
    }

    private fun setupAd() {
        // When ads are disabled, nothing is initialised and no ad view is added.
        if(AppConfig.isAdDisabled)return
        val adManager = AdManager.getInstance()
        adManager.init(this)

        adManager.setEnabled(true)

        addAdView(adContainer)
    }

    override fun initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setupTabs()
        setupPager()
        setupMenu()
        setupAd()
    }

}
