// Stand-in for the face detector of Google Play services vision (play-services-vision), which is not served: the work
// is handed to the platform's android.media.FaceDetector. Only position, size and the two eyes come back.
package detection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import faces.DetectedFace

class FaceDetector(val context: Context, val options: FaceDetectorOptions) {

    /** Faces in the bitmap; the platform detector wants RGB_565 and an even width. */
    fun detectFaces(bitmap: Bitmap): List<DetectedFace> {
        val rgb565 = bitmap.copy(Bitmap.Config.RGB_565, false)
        val even = Bitmap.createBitmap(rgb565, 0, 0, rgb565.width and 1.inv(), rgb565.height)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(if (options.prominentFaceOnly) 1 else 10)
        val count = android.media.FaceDetector(even.width, even.height, found.size).findFaces(even, found)
        return found.take(count).filterNotNull().map { face ->
            val mid = PointF().also { face.getMidPoint(it) }
            val eyes = face.eyesDistance()
            DetectedFace(PointF(mid.x - eyes, mid.y - eyes), 2 * eyes, 2 * eyes,
                listOf(DetectedFace.Landmark(PointF(mid.x - eyes / 2, mid.y)), DetectedFace.Landmark(PointF(mid.x + eyes / 2, mid.y))))
        }
    }
}
