/*
 * Handles the server reply to a reward image submission on SubmitRewardImage. Each overridden
 * callback tries to close the shared AdManager.progressDialog, which is held outside this class
 * and may be null or already hidden. A JSON object reply with code "1" opens the review dialog;
 * any other reply shows the server message or a fixed retry toast. JSON array replies and every
 * failure overload only close the dialog, after the loopj base class runs its own failure
 * handling.
 */
package app.buyplan

import android.widget.Toast
import app.look.AdManager
import com.loopj.android.http.JsonHttpResponseHandler
import com.galsaza.ActivityFull.SubmitRewardImage
import cz.msebera.android.httpclient.Header
import org.json.JSONArray
import org.json.JSONObject

class RewardImageResponseHandler(val activity: SubmitRewardImage) : JsonHttpResponseHandler() {

	/**
	 * A top-level JSON array is not inspected; it only ends the waiting state.
	 */
	override fun onSuccess(statusCode: Int, headers: Array<out Header>, timeline: JSONArray) {
		try {
			if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
				AdManager.progressDialog!!.dismiss()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onSuccess(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
		try {
			// code is read as a string and matched ignoring case, so a numeric 1 also passes
			// because JSONObject.getString converts it to "1".
			if (response.has("code") && response.getString("code").equals("1", true)) {
				activity.showReviewDialog(activity.getActivity())
			} else {
				if (response.has("message")) {
					val message = response.getString("message")
					Toast.makeText(activity.getActivity(), message, Toast.LENGTH_SHORT).show()
				} else {
					Toast.makeText(activity.getActivity(), "Try again or later", Toast.LENGTH_SHORT).show()
				}
			}
		} catch (e: Exception) {
			// An exception from parsing or from showReviewDialog is printed and the dialog is
			// closed here; the check below then finds it hidden and skips.
			e.printStackTrace()
			try {
				if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
					AdManager.progressDialog!!.dismiss()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		// Runs after both branches; the isShowing guard makes it a no-op when the catch above
		// already dismissed the dialog.
		try {
			if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
				AdManager.progressDialog!!.dismiss()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
		// The base class handling runs first and the dialog is closed afterwards; the array and
		// object error overloads below repeat the same pattern.
		super.onFailure(statusCode, headers, responseString, throwable)
		try {
			if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
				AdManager.progressDialog!!.dismiss()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONArray?) {
		super.onFailure(statusCode, headers, throwable, errorResponse)
		try {
			if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
				AdManager.progressDialog!!.dismiss()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
		super.onFailure(statusCode, headers, throwable, errorResponse)
		try {
			if (AdManager.progressDialog != null && AdManager.progressDialog!!.isShowing) {
				AdManager.progressDialog!!.dismiss()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
