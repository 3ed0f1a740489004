/*
 * Holds a title and an image string, both defaulting to empty.
 */
package com.oblafen.chong.wy.entity

class WenanEntity(
    var title: String = "",
    var img: String = ""
)
