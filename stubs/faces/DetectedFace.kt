// Stand-in for a face found by Google Play services vision (play-services-vision), which is not served.
package faces

import android.graphics.PointF

class DetectedFace(val id: Int, private val topLeft: PointF, val width: Float, val height: Float, val landmarks: List<Landmark>) {
    fun position() = topLeft

    class Landmark(val point: PointF)
}
