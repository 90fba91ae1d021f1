/*
 * Keeps app-wide mutable settings, shared lists and small helpers. readLocalFile finds a file in a
 * LookLax folder under the app's files directory and joins its lines with readFileLines. It passes
 * that text to decrypt, which Base64-decodes it and decrypts it using cipherTransform, cipherKey
 * and keyAlgorithm, so those three fields must be set before any read. A missing file yields "",
 * any thrown exception yields null, and a failed decryption yields "" from decrypt.
 */
package app.look

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.Model.CategoryLookModel
import com.google.common.base.Joiner
import com.google.common.io.CharStreams
import com.google.common.io.Closer
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object LookConfig {

    @JvmField var SUPPORT_URL = ""
    @JvmField var SUBMIT_REWARD_URL = ""
    /**
     * Its UTF-8 bytes are the raw key, so their length must suit keyAlgorithm.
     */
    @JvmField var cipherKey = "";
    var hotFeedUrl = "https://mxshorts.mxplay.com/v1/tab/hot?v=1&size=15&cur_time=1598000894790";
    var shareUrl = ""
    var termsUrl = ""
    var privacyUrl = ""
    /**
     * The cipher is initialised with no parameters, so only transforms that need none for
     * decryption can work.
     */
    var cipherTransform = ""
    var keyAlgorithm = ""
    var appName = ""
    var appVersion = ""
    var userToken = "";
    var userId = ""
    val categories = ArrayList<CategoryLookModel>()
    var isPremium = false;
    val supportPhone = "9000000001";
    val supportPhoneAlt = "9000000002";
    var videoList = ArrayList<AllVideoLookModel>()
    var favoriteVideos = ArrayList<AllVideoLookModel>()
    @JvmField var paymentUpiId = "payee.000000000000@examplebank";
    @JvmField var isLoggedIn = false
    var isAdEnabled = true;

    object AppUtils {

        /** Reads all lines of the file and joins them with the system line separator. */
        @Throws(IOException::class)
        fun readFileLines(filePath: String, charset: Charset): String {
            val file = File(filePath)
            // The Closer closes the registered reader on both paths. rethrow passes on the
            // original exception, and the finally block still closes the reader.
            val closer = Closer.create()
            val lines = try {
                val inputStreamReader = InputStreamReader(FileInputStream(file), charset)
                closer.register(inputStreamReader)
                CharStreams.readLines(inputStreamReader)
            } catch (e: Throwable) {
                try {
                    throw closer.rethrow(e)
                } finally {
                    closer.close()
                }
            }
            closer.close()
            // Line endings are normalised and no separator is added at the end. For example,
            // "a\r\nb\n" becomes ["a","b"], which is joined to "a\nb" where the separator is "\n".
            return Joiner.on(System.lineSeparator()).join(lines)
        }

        fun readLocalFile(activity: Activity?, fileName: String?): String? {
            var content: String? = ""
            try {
                // A null activity throws inside the try, so the method returns null.
                val file = File(activity!!.getFilesDir().getAbsolutePath() + "/LookLax/" + fileName)
                // isFile is false for a missing path or a directory, which gives "" without
                // decrypting.
                content =
                    if (file.isFile) decrypt(readFileLines(
                        file.absolutePath,
                        Charsets.UTF_8)) else ""
            } catch (ex: Exception) {
                ex.printStackTrace()
                content = null
            }
            return content
        }

        fun decrypt(strToDecrypt: String?): String {
            var plainText = ""
            try {
                val cipher = Cipher.getInstance(cipherTransform)
                val secret = SecretKeySpec(cipherKey.toByteArray(Charsets.UTF_8), keyAlgorithm)
                cipher.init(Cipher.DECRYPT_MODE, secret)
                // The decrypted bytes are read as UTF-8. Any failure leaves plainText as "".
                plainText = String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.NO_WRAP)), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return plainText
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.rootView.windowToken, 0)
        }

        @JvmStatic
        fun isValidEmail(target: String?): Boolean {
            // isEmpty covers both null and "", so the pattern only ever sees non-empty text.
            return if (TextUtils.isEmpty(target)) {
                false
            } else {
                Patterns.EMAIL_ADDRESS.matcher(target).matches()
            }
        }


    }


}
