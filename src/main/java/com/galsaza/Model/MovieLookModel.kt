package com.galsaza.Model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.ArrayList

class MovieLookModel : Serializable{
    @b_2("name")
    var name: String? = null

    @b_2("id")
    var id: Int? = null

    @b_2("movie")
    var movie: ArrayList<AllVideoLookModel>? = null

    /**
     * Nullable, so an unset value stays distinct from false.
     */
    @b_2("is_home")
    var isHome: Boolean? = null

    companion object {
        /**
         * Changing this breaks deserializing previously stored instances.
         */
        private const val serialVersionUID = 6904269849823432023L
    }

}
