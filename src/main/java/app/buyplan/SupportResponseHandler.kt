/*
 * Handles the server reply to a support request on SupportActivity and closes the ProgressDialog
 * passed in by the caller. A JSON object reply is shown through showHelpDialog, titled as a
 * success when code is "1" and as an alert otherwise. The screen's btnSubmit is then enabled again
 * so another request can be sent. Array replies and failures only close the dialog.
 */
package app.buyplan

import android.app.ProgressDialog
import android.view.View
import android.widget.Toast
import com.loopj.android.http.JsonHttpResponseHandler
import com.galsaza.ActivityFull.SupportActivity
import com.galsaza.lookwebshowdata.R
import cz.msebera.android.httpclient.Header
import org.json.JSONArray
import org.json.JSONObject

class SupportResponseHandler(val activity: SupportActivity, val progressDialog: ProgressDialog) : JsonHttpResponseHandler() {

	override fun onSuccess(statusCode: Int, headers: Array<out Header>, timeline: JSONArray) {
		progressDialog.dismiss()
	}

	override fun onSuccess(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
		try {
			if (response.has("code") && response.getString("code").equals("1", true)) {
				if (response.has("message")) {
					val message = response.getString("message")
					activity.showHelpDialog(message, "Your Request Successfully")
				} else {
					// Without a message from the server, a fixed notice text is shown instead.
					activity.showHelpDialog("आपकी शिकायत सबमिट हो शुकी है \n\nकृपया आप 2 - 3 दिन का इंतजार कीजिये आपको व्हाट्सप्प या टेक्स्ट मैसेज आ जायेगा आपने दिए गए नंबर पर,\n\nकृपया आप एप्प को अनइंस्टाल मत करना अगर आपने अनइंस्टाल कर दिया तो हम आपकी शिकायत पे सहायिता नहीं कर पाएंगे ", "Your Request Successfully")
				}
			} else {
				if (response.has("message")) {
					val message = response.getString("message")
					activity.showHelpDialog(message, "Alert");
				} else {
					// Only a non-success reply with no message falls back to a toast instead of a
					// dialog.
					Toast.makeText(activity.activity, "Try again or later", Toast.LENGTH_SHORT).show()
				}
			}
			// Re-enabling here covers all four outcomes above, and the catch repeats it so that an
			// exception also ends with the button enabled.
			val btnSubmit = activity.findViewById<View>(R.id.btnSubmit)
			btnSubmit.setEnabled(true)
		} catch (e: Exception) {
			e.printStackTrace()
			progressDialog.dismiss()
			val btnSubmit = activity.findViewById<View>(R.id.btnSubmit)
			btnSubmit.setEnabled(true)
		}
		// Reached on every path of this method; after the catch has already dismissed the dialog,
		// this second dismiss has no visible effect.
		progressDialog.dismiss()
	}

	override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
		// The failure overloads close the dialog but do not touch btnSubmit.
		super.onFailure(statusCode, headers, responseString, throwable)
		progressDialog.dismiss()
	}

	override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONArray?) {
		super.onFailure(statusCode, headers, throwable, errorResponse)
		progressDialog.dismiss()
	}

	override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
		super.onFailure(statusCode, headers, throwable, errorResponse)
		progressDialog.dismiss()
	}
}
