package com.galsaza.Model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.ArrayList

class EpisodeLookModel : Serializable {
    @b_2("name")
    var name: String? = null

    /**
     * Elements are serialized with this object, so AllVideoLookModel must stay Serializable.
     */
    @b_2("webseries")
    var webseriesArray: ArrayList<AllVideoLookModel>? = null

    @b_2("image")
    var image: String? = null

    @b_2("pot_image")
    var pot_image: String? = null
}
