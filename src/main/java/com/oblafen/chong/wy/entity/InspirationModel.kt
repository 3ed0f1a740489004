package com.oblafen.chong.wy.entity

import java.io.Serializable
import org.litepal.crud.LitePalSupport

/**
 * A record written by the user; the image is a file path.
 */
class InspirationModel : LitePalSupport(), Serializable {
    var id: Long = 0
    var title: String? = null
    var content: String? = null
    var image: String? = null
}
