/*
 * Shows a list of essays read from the assets folder named by the "fileName" argument, with a tip
 * dialog while a background thread reads it. The first line of each file becomes the title and the
 * remaining lines become the body. Tapping an item opens a details activity with that model. Views
 * are looked up through an id-to-view cache that is cleared when the view is destroyed.
 */
package com.oblafen.chong.wy.essay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblafen.chong.wy.ViewIds
import com.oblafen.chong.wy.activity.BellesLettresDetailsActivity
import com.oblafen.chong.wy.adapter.BellesLettresAdapter
import com.oblafen.chong.wy.base.BaseFragment
import com.oblafen.chong.wy.entity.BellesLettresModel
import com.oblafen.chong.wy.util.AssetTextReader
import com.wen.ong.dos.R
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 美文列表页面，内容从 assets 读取
 */
class EssayFragment : BaseFragment() {
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_meiwen
    }

    override fun initData() {
        super.initData()
        loadEssays()
    }

    private fun loadEssays() {
        // If the argument is missing, the string template writes "null" into the path.
        val folderName = "meiwen/${arguments?.getString("fileName")}"

        showTipDialog("")

        // Reading assets runs on a worker thread, and the list is handed back to the main thread
        // through runOnUiThread, since views may only be touched there. The activity is taken
        // first, as the fragment may be detached or lose its view before the list is ready.
        val activity = requireActivity()
        Thread {
            val data = arrayListOf<BellesLettresModel>()
            activity.assets.list(folderName)!!.forEach { fileName ->
                val info = AssetTextReader.readLines(activity, "$folderName/$fileName")
                // 第一行是标题，其余行拼接为正文
                var desc = ""
                // For lines ["T", "a", "b"], the body is "a\nb" with no trailing newline; a
                // one-line file gets an empty body.
                for (i in 1 until info.size) {
                    val str = info[i]
                    if (i == info.size - 1) {
                        desc += str
                    } else {
                        desc += "$str\n"
                    }
                }
                val model = BellesLettresModel(
                    info[0],
                    desc,
                    "$folderName/$fileName"
                )
                data.add(model)
            }

            activity.runOnUiThread {
                // The dialog is dismissed before the view check, so it closes even if the list is
                // dropped.
                dismissTipDialog()
                // A null view means the view was destroyed during reading, so the list is
                // discarded.
                if (view == null) return@runOnUiThread
                val adapter = BellesLettresAdapter(data)
                adapter.setOnItemClickListener { _, _, position ->
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        BellesLettresDetailsActivity::class.java,
                        arrayOf("model" to adapter.getItem(position))
                    )
                }
                (findCachedView(ViewIds.list) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
                (findCachedView(ViewIds.list) as RecyclerView).adapter = adapter
            }
        }.start()
    }

    private var viewCache : HashMap<Int, View?>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps views from an old view hierarchy from being returned after the
        // view is recreated.
        clearViewCache()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var itemView = viewCache!![id]
        if (itemView == null) {
            // Returns null without caching while the fragment has no view.
            val rootView = view ?: return null
            itemView = rootView.findViewById(id)
            // A stored null still counts as a miss, so a missing id is searched again on every
            // call.
            viewCache!![id] = itemView
        }
        return itemView
    }
}
