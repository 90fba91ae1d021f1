/*
 * Holds one subscription plan parsed from JSON by Gson. Its numeric fields, including price, sale
 * price, plan time, type, status and app id, are nullable Ints. The fixed serialVersionUID keeps
 * Java serialized copies compatible.
 */
package com.galsaza.Model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubscriptionLookModel : Serializable {

    @SerializedName("id")
    var id: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("product_name")
    var productName: String? = null
    @SerializedName("plan_time")
    var planTime: Int? = null
    @SerializedName("type")
    var type: Int? = null
    /**
     * Price fields are whole numbers, so a JSON decimal such as 4.99 fails to parse into this Int.
     */
    @SerializedName("price")
    var price: Int? = null
    @SerializedName("sale_price")
    var salePrice: Int? = null
    @SerializedName("status")
    var status: Int? = null
    @SerializedName("app_id")
    var appId: Int? = null
    /**
     * Carries no SerializedName key and starts as false.
     */
    var isSelect = false
    companion object {
        private const val serialVersionUID = -3376654309036465812L
    }
}
