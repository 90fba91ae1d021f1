package com.galsaza.Model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Without a fixed serialVersionUID, any field change breaks older serialized copies.
 */
class CategoryLookModel : Serializable{
    @b_2("name")
    var name: String? = null

    @b_2("image")
    var image: String? = null

    @b_2("pot_image")
    var pot_image: String? = null

    @b_2("file_name")
    var file_name: String? = null

    var isSelect: Boolean = false
}
