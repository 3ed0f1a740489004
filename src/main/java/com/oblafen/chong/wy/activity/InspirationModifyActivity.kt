/*
 * Edits one InspirationModel record, which is either a new blank record or one passed in under the
 * "model" extra. Each record has a title, a required content text and an optional picked image.
 * initData sets up the top bar, chooses between a new and an existing record, and registers the
 * image picker. The save button runs validateInput, which copies the text fields into the model,
 * and then saveInspiration inserts or updates the record through LitePal. Picking or clearing an
 * image changes only the in-memory model until save, which returns the model to the caller with
 * RESULT_OK and closes the screen.
 */
package com.oblafen.chong.wy.activity

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.oblafen.chong.wy.base.BaseActivity
import com.oblafen.chong.wy.entity.InspirationModel
import com.oblafen.chong.wy.util.PermissionUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.activity_inspiration_modify.*
import org.jetbrains.anko.toast
import org.litepal.LitePal

class InspirationModifyActivity : BaseActivity() {

    /**
     * Set to false only when an existing model arrives in the intent; saveInspiration uses it to
     * choose between insert and update.
     */
    private var isNewRecord = true

    private lateinit var inspirationModel: InspirationModel
    /**
     * Stays null until initData registers it, and the ?. call in requestStoragePermission does
     * nothing while it is null.
     */
    private var pickImageLauncher: ActivityResultLauncher<PickerMediaParameter>? = null


    override fun getContentLayoutId(): Int {
        return R.layout.activity_inspiration_modify
    }


    override fun initData() {

        topBar.setTitle("文案记录")
        topBar.addLeftImageButton(
            R.mipmap.ic_inspiration_cancel,
            R.id.top_bar_left_image,
        ).setOnClickListener {
            finish()
        }
        topBar.addRightTextButton(
            "保存",
            R.id.top_bar_right_text,
        ).setOnClickListener {

            // validateInput must run first because it also copies the edited text into the model
            // that saveInspiration writes.
            if (validateInput()) saveInspiration()

        }


        val serializableExtra = intent.getSerializableExtra("model")

        // An absent extra, or one of any other type, leads to a blank new record.
        if (serializableExtra !is InspirationModel) {

            inspirationModel = InspirationModel()

        } else {

            isNewRecord = false
            inspirationModel = serializableExtra
            // Runs after the model is assigned because fillFieldsFromModel reads from it.
            fillFieldsFromModel()

        }

        iv_inspiration_image.setOnClickListener { requestStoragePermission() }

        iv_inspiration_image.setOnLongClickListener {

            // Returning false leaves the long press unconsumed, so the delete menu appears only
            // once an image is set.
            if (inspirationModel.image.isNullOrEmpty()) return@setOnLongClickListener false

            showDeleteDialog()
            return@setOnLongClickListener true

        }

        pickImageLauncher = registerForActivityResult(PickerMediaContract()) {

            // A cancelled pick changes nothing; otherwise only the first result's path is kept.
            if (it.isPicked) {

                // Only the path is stored, and it reaches the database only when the record is
                // saved.
                inspirationModel.image = it.resultData[0].path

                Glide.with(this)
                    .load(inspirationModel.image)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(20))
                    )
                    .into(iv_inspiration_image)
            }

        }


    }

    private fun fillFieldsFromModel() {

        // An empty title is not written, so the title field keeps its initial text.
        if (!inspirationModel.title.isNullOrEmpty()) et_inspiration_title.setText(inspirationModel.title)

        et_inspiration_content.setText(inspirationModel.content)

        // With no image, the view keeps whatever it already shows.
        if (inspirationModel.image.isNullOrEmpty()) return


        Glide.with(this)
            .load(inspirationModel.image)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(20))
            )
            .into(iv_inspiration_image)


    }


    private fun saveInspiration() {


        if (isNewRecord) {

            inspirationModel.save()

        } else {

            // Only title, content and image are written, to the row whose id matches the model's
            // id.
            val contentValues = ContentValues()

            contentValues.put("title",inspirationModel.title)
            contentValues.put("content",inspirationModel.content)
            contentValues.put("image",inspirationModel.image)

            LitePal.update(
                InspirationModel::class.java,
                contentValues,
                inspirationModel.id
            )

        }

        toast("保存成功！")

        // The list screen reads the model from this extra to insert or replace its row.
        setResult(
            RESULT_OK,
            Intent().apply {

                putExtra("model", inspirationModel)

            }
        )

        finish()

    }


    /**
     * The title may be empty. Only empty content blocks saving, which shows a toast and returns
     * false.
     */
    private fun validateInput(): Boolean {

        //取值
        inspirationModel.title = et_inspiration_title.text.toString()
        inspirationModel.content = et_inspiration_content.text.toString()

        //校验
        if (inspirationModel.content.isNullOrEmpty()) {

            toast("请输入正文！")
            return false

        }

        return true

    }


    /****************************************** 图片挑选、删除 ********************************************/

    private fun requestStoragePermission() {

        // The picker opens only from onGranted, so it launches only after the permission is
        // granted, and only for pictures.
        PermissionUtils.requestPermission(
            activity,
            object : PermissionUtils.Callback {
                override fun onGranted() {

                    pickImageLauncher?.launch(
                        PickerMediaParameter().apply {

                            picture()

                        }
                    )

                }

            },
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )

    }

    /**
     * Deletion takes two steps: a menu with a single delete item, then a confirmation where only
     * the confirm action clears the image.
     */
    private fun showDeleteDialog() {

        QMUIDialog.MenuDialogBuilder(this)
            .addItem(
                "删除",
                object : DialogInterface.OnClickListener {

                    override fun onClick(dialog: DialogInterface?, which: Int) {

                        dialog?.dismiss()

                        QMUIDialog.MessageDialogBuilder(this@InspirationModifyActivity)
                            .setMessage("确认删除图片？")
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

                                        // Shows the picker icon again and sets image to null, so
                                        // later long presses are ignored and a save stores no
                                        // image path.
                                        Glide.with(this@InspirationModifyActivity)
                                            .load(R.mipmap.ic_inspiration_picker_pic)
                                            .into(iv_inspiration_image)

                                        inspirationModel.image = null
                                    }
                                })
                            .show()

                    }

                })
            .show()

    }

}
