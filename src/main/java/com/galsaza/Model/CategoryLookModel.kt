/*
 * Holds one category parsed from JSON by Gson, with a name, two image fields and a file name.
 */
package com.galsaza.Model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CategoryLookModel : Serializable{
    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("pot_image")
    var pot_image: String? = null

    @SerializedName("file_name")
    var file_name: String? = null

    /**
     * No JSON key sets this, so it starts false.
     */
    var isSelect: Boolean = false
}
