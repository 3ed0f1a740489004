/*
 * Lists saved InspirationModel records, newest first, and routes create, view, edit and delete
 * actions. Records are loaded once from LitePal, ordered by id descending, into an
 * InspirationAdapter. A tap opens InspirationDetailsActivity, a long press offers edit or delete,
 * and the add button opens InspirationModifyActivity with no model. The position field carries the
 * target row from openEditor to editorLauncher's callback, which inserts the result at the top for
 * -1 or replaces that row otherwise. Deleting removes the database row and the adapter item
 * together, and updateEmptyView follows every change in item count.
 */
package com.oblafen.chong.wy.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblafen.chong.wy.adapter.InspirationAdapter
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.InspirationModel
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.activity_linggan_list.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class LingganListActivity : BaseActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_linggan_list
    }


    private lateinit var adapter: InspirationAdapter

    /**
     * -1 means the editor was opened to create a record; any other value is the adapter index of
     * the row being edited.
     */
    private var position = -1

    // Registered once while the activity is created; the position the editor was last opened
    // for chooses between inserting a new row and replacing an edited one.
    private val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        if (it.resultCode == RESULT_OK && it.data != null){

            // InspirationModifyActivity puts its model under this key whenever it returns
            // RESULT_OK, so the cast matches that result.
            val model = it.data!!.getSerializableExtra("model") as InspirationModel

            if (position == -1) {

                // Index 0 keeps new records at the top, matching the id-descending load order, and
                // the scroll makes the new record visible.
                adapter.addData(0,model)

                recycler_main3.scrollToPosition(0)
                updateEmptyView()


            } else {

                // Editing a record does not change the item count, so the empty view needs no
                // update here.
                adapter.setData(position,model)

            }

        }

    }

    private fun openEditor(position: Int) {

        val intent = Intent(activity, InspirationModifyActivity::class.java)

        // Only existing rows pass a model; without the extra, the editor starts a new record.
        if (position != -1) {

            intent.putExtra("model",adapter.getItem(position))

        }

        // Stored before launching because the result callback has no other way to learn the target
        // row.
        this.position = position
        editorLauncher.launch(intent)

    }

    private fun updateEmptyView(){
        // For example, after the last row is deleted itemCount is 0, so the empty text becomes
        // visible.
        tv_main3_empty.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    private fun showItemOptions(position: Int) {

        QMUIDialog.MenuDialogBuilder(activity)
            .addItems(
                arrayOf("修改", "删除"),
                object : DialogInterface.OnClickListener {
                    override fun onClick(
                        dialog: DialogInterface?,
                        which: Int
                    ) {

                        dialog?.dismiss()

                        // which is 0 for the first menu item, edit; any other index means delete.
                        if (which == 0) {

                            openEditor(position)

                        } else {

                            QMUIDialog.MessageDialogBuilder(activity)
                                .setMessage("确认删除此条文案？")
                                .addAction("取消",
                                    object : QMUIDialogAction.ActionListener {
                                        override fun onClick(
                                            dialog: QMUIDialog?,
                                            index: Int,
                                        ) {
                                            dialog?.dismiss()
                                        }
                                    })
                                .addAction("确认",
                                    object : QMUIDialogAction.ActionListener {
                                        override fun onClick(
                                            dialog: QMUIDialog?,
                                            index: Int
                                        ) {
                                            dialog?.dismiss()


                                            // The item is read before removeAt so that its id is
                                            // still available for the database delete.
                                            val model = adapter.getItem(position)

                                            LitePal.delete(InspirationModel::class.java, model.id)

                                            adapter.removeAt(position)

                                            updateEmptyView()


                                        }
                                    })
                                .show()

                        }

                    }

                })
            .show()

    }


    override fun initData() {

        topBar.setTitle("我的文案")

        topBar.addLeftBackImageButton()
            .setOnClickListener {

                finish()

            }

        topBar.addRightImageButton(
            R.mipmap.ic_main3_add,
            R.id.qmui_dialog_edit_right_icon,
        ).setOnClickListener {

            openEditor(-1)

        }

        // Loaded once here; later changes update the adapter directly instead of querying the
        // database again.
        adapter = InspirationAdapter(
            LitePal.order("id desc").find(InspirationModel::class.java)
        )

        // The detail screen is started without awaiting a result, so nothing done there updates
        // this list.
        adapter.setOnItemClickListener { _, _, position ->

            startActivity<InspirationDetailsActivity>(
                "model" to adapter.getItem(position)
            )

        }

        adapter.setOnItemLongClickListener { _, _, position ->

            showItemOptions(position)

            // Returning true consumes the long press.
            true

        }

        recycler_main3.layoutManager = LinearLayoutManager(activity)

        recycler_main3.adapter = adapter

        updateEmptyView()


    }

}
