/*
 * Builds the personal centre page: initData sets the title and wires each button to open its own
 * screen, keeping no state between clicks. The privacy and user agreement buttons reuse
 * PrivacyActivity with types 0 and 1, the same values the main menu passes.
 */
package com.oblafen.chong.wy.essay

import com.oblafen.chong.wy.activity.AboutUsActivity
import com.oblafen.chong.wy.activity.CollectionActivity
import com.oblafen.chong.wy.activity.FeedbackActivity
import com.oblafen.chong.wy.activity.LingganListActivity
import com.oblafen.chong.wy.activity.PrivacyActivity
import com.oblafen.chong.wy.base.BaseFragment
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.fragment_me.*
import org.jetbrains.anko.startActivity

class MeFragment: BaseFragment() {

    override fun initData() {
        // Base setup runs before this fragment attaches its own title and listeners.
        super.initData()

        topBar.setTitle("个人中心")
        btnAboutUs.setOnClickListener { requireActivity().startActivity<AboutUsActivity>() }
        btnFeedback.setOnClickListener { requireActivity().startActivity<FeedbackActivity>() }
        btnPrivacy.setOnClickListener { PrivacyActivity.start(requireContext(), 0) }
        btnUserAgreement.setOnClickListener { PrivacyActivity.start(requireContext(), 1) }
        btnCollection.setOnClickListener { requireActivity().startActivity<CollectionActivity>() }
        btnLingganList.setOnClickListener { requireActivity().startActivity<LingganListActivity>() }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_me
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
