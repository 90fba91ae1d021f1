package com.galsaza.Model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

class AllVideoModelLookLax : Serializable {
    @b_2("name")
    var name: String? = null

    @b_2("id")
    var id: Int? = null

    @b_2("image")
    var image: String? = null

    @b_2("pot_image")
    var pot_image: String? = null

    @b_2("video")
    var video: String? = null

    @b_2("description")
    var description: String? = null

    @b_2("type")
    var type: String? = null

    /**
     * Unlike the fields above, these three carry no b_2 key.
     */
    var rate: String? = null

    var isDirect: Boolean = false

    var isWatchList: Boolean = false

    companion object {
        /**
         * Same value as AllVideoLookModel; the class name is checked too, so the two do not clash.
         */
        private const val serialVersionUID = -4063246916994696852L
    }
}
