// Stand-in for the face-detector settings of Google Play services vision (play-services-vision), which is not served.
package detection

class FaceDetectorOptions {
    var mode = 0
    var landmarkType = 0
    var classificationType = 0
    var prominentFaceOnly = false
    var trackingEnabled = false
    var minFaceSize = -1.0f
}
