// Stand-in for com.quexin's pickmedialib, which no registry here serves: a contract that opens the
// system's image picker and gives back the picked file's path.
package com.quexin.pickmedialib

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickerMediaParameter {
    var type = "*/*"

    fun picture() = apply { type = "image/*" }
}

class MediaModel(val path: String)

class PickerMediaResult(val isPicked: Boolean, val resultData: List<MediaModel>)

class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResult>() {

    private var resolver: ContentResolver? = null

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent {
        resolver = context.contentResolver
        return Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input.type)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResult {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return PickerMediaResult(false, emptyList())
        return PickerMediaResult(true, listOf(MediaModel(path(uri))))
    }

    // A media store row gives its file path; a file URI is one already.
    private fun path(uri: Uri): String {
        if (uri.scheme != ContentResolver.SCHEME_FILE) {
            resolver?.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.path ?: uri.toString()
    }
}
