// Stand-in for the public face detector of Google Play services vision (play-services-vision), which is not served:
// the native detector, the lock and active flag that guard it, and the id mapper SupportActivity uses.
package faces

import detection.FaceDetector
import vision.util.IdMapper

class FaceDetectorWrapper(val faceDetector: FaceDetector) {
    val lock = Any()
    var isActive = true
    val idMapper = IdMapper()
}
