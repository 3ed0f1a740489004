package com.oblafen.chong.wy.entity

import org.litepal.crud.LitePalSupport

/**
 * A collected article, stored by its asset path.
 */
class CollectionModel : LitePalSupport() {
    var path: String? = null
}
