package com.galsaza.Model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

class SubscriptionLookModel : Serializable {

    /**
     * Every numeric field is nullable, so a missing value stays distinct from 0.
     */
    @b_2("id")
    var id: Int? = null
    @b_2("name")
    var name: String? = null
    @b_2("product_name")
    var productName: String? = null
    @b_2("plan_time")
    var planTime: Int? = null
    @b_2("type")
    var type: Int? = null
    @b_2("price")
    var price: Int? = null
    @b_2("sale_price")
    var salePrice: Int? = null
    @b_2("status")
    var status: Int? = null
    @b_2("app_id")
    var appId: Int? = null
    /**
     * Carries no b_2 key and starts as false.
     */
    var isSelect = false
    companion object {
        /**
         * Changing this breaks older serialized copies.
         */
        private const val serialVersionUID = -3376654309036465812L
    }
}
