/*
 * Holds one video item parsed from JSON by Gson, with the same fields and serialVersionUID as
 * AllVideoLookModel. It is a separate class, so a serialized copy of one cannot be read back as
 * the other.
 */
package com.galsaza.Model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AllVideoModelLookLax : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("pot_image")
    var pot_image: String? = null

    @SerializedName("video")
    var video: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Unlike the fields above, these three carry no SerializedName key.
     */
    var rate: String? = null

    /**
     * Gson fills this only from a key spelled isDirect; otherwise it keeps its false default.
     */
    var isDirect: Boolean = false

    var isWatchList: Boolean = false

    companion object {
        private const val serialVersionUID = -4063246916994696852L
    }
}
