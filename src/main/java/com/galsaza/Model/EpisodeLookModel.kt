/*
 * Holds one episode entry parsed by Gson, grouping its series items under a name and two images.
 */
package com.galsaza.Model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class EpisodeLookModel : Serializable {
    @SerializedName("name")
    var name: String? = null

    /**
     * Each element of the webseries array becomes an AllVideoLookModel. The list is null, not
     * empty, when the key is missing.
     */
    @SerializedName("webseries")
    var webseriesArray: ArrayList<AllVideoLookModel>? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("pot_image")
    var pot_image: String? = null
}
