// Stand-in for the ad network's interstitial wrapper: ads are not rebuilt here, so the "ad" closes
// at once and the caller's callback runs.
package app.look

class AdmobAdsMain {
    companion object {
        interface onCloseInterstital {
            fun onClose()
        }

        fun showInterstitialAds(callback: onCloseInterstital) {
            callback.onClose()
        }
    }
}
