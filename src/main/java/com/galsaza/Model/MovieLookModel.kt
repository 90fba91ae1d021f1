/*
 * Holds one named movie group parsed by Gson, with an id, its list of video items and a home flag.
 */
package com.galsaza.Model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class MovieLookModel : Serializable{
    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("movie")
    var movie: ArrayList<AllVideoLookModel>? = null

    /**
     * This is a boxed Boolean, so a missing is_home stays null rather than becoming false.
     */
    @SerializedName("is_home")
    var isHome: Boolean? = null

    companion object {
        private const val serialVersionUID = 6904269849823432023L
    }

}
