// Stand-in for the face detector of Google Play services vision (play-services-vision), which is not served: the work
// is handed to the platform's android.media.FaceDetector. Only position, size and the two eyes come back.
package detection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.internal.vision.t4_2
import faces.DetectedFace
import java.nio.ByteBuffer

class FaceDetector(val context: Context, val options: FaceDetectorOptions) {

    /** The platform detector needs no native handle of its own: this one is always there. */
    fun nativeHandle(): Any? = this

    /**
     * Faces in a frame whose buffer starts with its luma plane (metadata.b x metadata.s bytes). The
     * platform detector wants an RGB_565 bitmap with an even width, so the luma becomes a grey one.
     */
    fun detectFaces(buffer: ByteBuffer, metadata: t4_2): Array<DetectedFace> {
        val width = metadata.b and 1.inv()
        val grey = IntArray(width * metadata.s) { i ->
            val y = buffer.get(i / width * metadata.b + i % width).toInt() and 0xff
            (0xff shl 24) or (y shl 16) or (y shl 8) or y
        }
        val bitmap = Bitmap.createBitmap(grey, width, metadata.s, Bitmap.Config.RGB_565)
        // Only prominentFaceOnly takes effect here, capping the search at one face; mode,
        // landmarks, classification, tracking and minFaceSize are ignored, though the vision
        // detector honours them.
        val found = arrayOfNulls<android.media.FaceDetector.Face>(if (options.prominentFaceOnly) 1 else 10)
        val count = android.media.FaceDetector(width, metadata.s, found.size).findFaces(bitmap, found)
        return found.take(count).filterNotNull().mapIndexed { id, face ->
            val mid = PointF().also { face.getMidPoint(it) }
            val eyes = face.eyesDistance()
            DetectedFace(id, PointF(mid.x - eyes, mid.y - eyes), 2 * eyes, 2 * eyes,
                listOf(DetectedFace.Landmark(PointF(mid.x - eyes / 2, mid.y)), DetectedFace.Landmark(PointF(mid.x + eyes / 2, mid.y))))
        }.toTypedArray()
    }
}
