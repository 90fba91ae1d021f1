package com.galsaza.Model

import java.io.Serializable
import java.util.ArrayList

/**
 * No field has a SerializedName key, and no serialVersionUID is fixed, so any field change breaks older
 * serialized copies.
 */
class VideoWallpaperModel : Serializable {
    var name: String? = null
    var movie: ArrayList<AllVideoLookModel>? = null
    var image: String? = null
}
