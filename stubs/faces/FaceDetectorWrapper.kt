// Stand-in for the public face detector of Google Play services vision (play-services-vision), which is not served.
package faces

import android.graphics.Bitmap
import android.util.SparseArray
import detection.FaceDetector

class FaceDetectorWrapper(val faceDetector: FaceDetector) {
    fun isOperational() = true

    /** The faces found in the bitmap, keyed by id. */
    fun detect(bitmap: Bitmap): SparseArray<DetectedFace> {
        val faces = SparseArray<DetectedFace>()
        faceDetector.detectFaces(bitmap).forEachIndexed { id, face -> faces.append(id, face) }
        return faces
    }
}
