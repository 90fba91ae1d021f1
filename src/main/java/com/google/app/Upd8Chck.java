package com.google.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal._u6dfu6e1u6e8u6e5;
import okhttp3.internal._u6e2u6e4u6e4u6e2;
import okhttp3.internal.http1._u6dfu6e1u6e1u6e0;
import okhttp3.internal.http1._u6dfu6e6u6e3u6e3u6df;
import okhttp3.internal.http2.u6e5u6e6u6e0u6e8;
import okhttp3.internal.io.u6e6u6e0u6e2u6e3;
import okhttp3.internal.platform._u6dfu6e3u6e2u6e7u6e1;
import okhttp3.internal.publicsuffix.u6e5u6e6u6e8u6e0;
import okhttp3.internal.tls._u6dfu6e6u6e5u6e7u6e2;

import org.apache.commons.codec._u6e3u6dfu6e2u6df;
import org.apache.commons.codec.net._u6e4u6dfu6e2u6e8;
import org.apache.commons.logging.impl._u6e0u6e7u6df;
import org.apache.commons.logging.impl.u6e5u6e2u6e4;
import org.apache.http._u6dfu6e4u6e0u6e8u6df;
import org.apache.http.client._u6dfu6e2u6e7u6e6;
import org.apache.http.client._u6dfu6e7u6e2u6e1u6e3;
import org.apache.http.client.methods._u6dfu6e1u6e2u6e3u6e6;
import org.apache.http.client.methods._u6e1u6e2u6e3u6e6;
import org.apache.http.conn.util._u6e7u6e0u6e1u6e6;
import org.apache.http.entity._u6dfu6e2u6e3u6e7;
import org.apache.http.entity._u6dfu6e4u6e2u6e4;
import org.apache.http.entity._u6e1u6e8u6e1u6e5;
import org.apache.http.impl._u6e4u6e2;
import org.apache.http.impl.cookie._u6e7u6e5u6e5u6e4;
import org.apache.http.impl.entity._u6dfu6e2u6e0u6e8u6e4;
import org.apache.http.impl.entity._u6dfu6e5u6e8u6e0;
import org.apache.http.impl.io._u6e0u6e3u6e5u6e2;
import org.apache.http.message._u6dfu6e5u6e1u6e3u6e2;
import org.apache.http.message._u6dfu6e6u6e4u6e8u6e1;
import org.apache.http.params.u6e6u6e7u6e7u6e1;
import org.apache.http.util._u6e8u6e1u6e7u6e1;
import org.apache.http.util.u6e6u6e6u6dfu6e3;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a single shared instance in a static field. getInst only builds a new one when none is
 * current, so while one exists the Context passed on later calls is ignored.
 */
public class Upd8Chck {
    private static Upd8Chck instance;
    // Encoded string data, decoded by offset, length and key
    private static final short[] encodedStrings = {2866, 2862, 2862, 2858, 2857, 2912, 2933, 2933, 2858, 2875, 2857,
            2862, 2879, 2872, 2867, 2868, 2932, 2873, 2869, 2871, 2933, 2856, 2875, 2861, 2933, 2878, 2877, 2843, 2921,
            2830, 2875, 2832, 2826, 2366, 2331, 2319, 2314, 2335, 2318, 1700, 1726, 1768, 1103, 1082, 1087, 1067, 1070,
            1083, 1066, 1103, 1057, 1056, 1080, 1103, 1051, 1082, 1141, 1025, 1085, 1076, 1083, 1086, 1062};
    public final Context ctx;
    /**
     * Each string is decoded from a slice of encodedStrings, given as offset, length and key. The
     * slices tile the array exactly: 0-33, 33-39, 39-42, 42-54 and 54-63. A new string goes at
     * offset 63, and each slice must keep its own key.
     */
    private final String U_TXT = _u6e7u6e0u6e1u6e6._۟ۡۢ۠ۦ(encoded(), 33, 6, 2411);

    public final String U_URL = _u6e0u6e7u6df.ۦۦۤۧ(encoded(), 0, 33, 2906);

    private AlertDialog dialog;

    /**
     * Package-private constructor; other code gets the shared object through getInst.
     */
    Upd8Chck(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Fetches the update description off the main thread. The result is null when the response
     * check fails or when an IOException or JSONException occurs, and onPostExecute does nothing
     * with null.
     */
    private class CheckTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * This table is separate from the outer one. Its slices are 0-33, 33-44, 44-55, 55-58 and
         * 58-70, which covers all 70 entries, so a new slice starts at 70.
         */
        private static final short[] encodedStrings = {1219, 1247, 1247, 1243, 1240, 1169, 1156, 1156, 1243, 1226,
                1240, 1247, 1230, 1225, 1218, 1221, 1157, 1224, 1220, 1222, 1156, 1241, 1226, 1244, 1156, 1231, 1228,
                1258, 1176, 1279, 1226, 1249, 1275, 3079, 3092, 3075, 3074, 3096, 3102, 3103, 3122, 3102, 3093, 3092,
                1325, 1342, 1321, 1320, 1330, 1332, 1333, 1301, 1338, 1334, 1342, 2668, 2642, 2630, 2045, 2038, 2030,
                2039, 2037, 2038, 2040, 2045, 2005, 2032, 2039, 2034};

        /**
         * Holds the outer instance so the static helper ownerOf can reach it from a plain Object.
         */
        private final Upd8Chck owner = Upd8Chck.this;

        public static short[] encoded() {
            return _u6dfu6e2u6e3u6e7._۟ۧۤۡۨ() >= 0 ? encodedStrings : null;
        }

        public static Upd8Chck ownerOf(Object o) {
            return _u6dfu6e5u6e8u6e0._ۣ۟ۨۨ() >= 0 ? ((CheckTask) o).owner : null;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient();
            try {
                Response response = u6e6u6e7u6e7u6e1._ۣۤۨ۠(_u6e4u6dfu6e2u6e8.ۦۣ۠ۡ(client,
                        _u6dfu6e2u6e7u6e6._۟ۤۢۨۨ(u6e6u6e0u6e2u6e3._ۡ۠ۧۤ(new Request.Builder(),
                                _u6e3u6dfu6e2u6df._۟ۦۣۢۦ(encoded(), 0, 33, 1195)))));

                if (_u6dfu6e6u6e4u6e8u6e1.ۦۢۧۤ(response)) {
                    String jsonString = _u6e0u6e3u6e5u6e2._۟۟ۤ۠ۢ(u6e5u6e6u6e8u6e0.ۥۨۤۢ(response));
                    return new JSONObject(jsonString);
                }
            } catch (IOException | JSONException e) {
                _u6e2u6e4u6e4u6e2._۟ۢۦۧۥ(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // A null result, meaning a failed fetch or parse, ends quietly without a dialog.
            if (json != null) {
                try {
                    // All four fields are read before any check. If any read throws JSONException,
                    // the catch below is reached and no dialog appears.
                    int latestVCode = _u6e4u6e2._ۤۦۧۡ(json, _u6dfu6e2u6e7u6e6._ۣۣ۟۟ۧ(encoded(), 33, 11, 3185));

                    String latestVName = u6e6u6e0u6e2u6e3._ۡۥۣ(json,
                            _u6dfu6e1u6e1u6e0._ۣ۠ۥۡ(encoded(), 44, 11, 1371));

                    String skipVer = u6e6u6e0u6e2u6e3._ۡۥۣ(json,
                            _u6e8u6e1u6e7u6e1._۟ۦۦۥۨ(encoded(), 55, 3, 2593));

                    String uLink = u6e6u6e0u6e2u6e3._ۡۥۣ(json,
                            _u6e4u6dfu6e2u6e8._۠۟ۤۤ(encoded(), 58, 12, 1945));

                    PackageManager pm = _u6dfu6e4u6e2u6e4._۟ۦۢۦۥ(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(ownerOf(this)));

                    // Without a PackageManager the installed version can't be compared, so nothing
                    // is shown.
                    if (pm != null) {
                        PackageInfo pInfo = _u6e4u6dfu6e2u6e8._ۧ۟ۨۥ(ownerOf(this), pm);
                        int currVCode = u6e6u6e6u6dfu6e3._ۣ۟ۢۤۤ(ownerOf(this), pInfo);

                        // Show the dialog when the installed version differs or is older
                        if (!_u6dfu6e4u6e0u6e8u6df._۟ۦۧۦ۟(_u6dfu6e1u6e8u6e5.ۦۦۣ(pInfo), latestVName)
                                || latestVCode > currVCode) {
                            _u6e7u6e0u6e1u6e6._ۨۤ۟ۡ(ownerOf(this), latestVName, skipVer, uLink);
                        }
                    }
                } catch (PackageManager.NameNotFoundException | JSONException e) {
                    _u6e2u6e4u6e4u6e2._۟ۢۦۧۥ(e);
                }
            }
        }
    }

    class RetryClickListener implements View.OnClickListener {
        private final Upd8Chck owner = Upd8Chck.this;

        public static Upd8Chck ownerOf(Object o) {
            return _u6dfu6e2u6e7u6e6._۟ۤۡۨ۠() < 0 ? ((RetryClickListener) o).owner : null;
        }

        public static void invokeInitOn(Object o) {
            if (_u6e1u6e8u6e1u6e5._ۣۧۤۡ() >= 0) {
                Upd8Chck.invokeInit((Upd8Chck) o);
            }
        }

        @Override
        public void onClick(View view) {
            invokeInitOn(ownerOf(this));
        }
    }

    class OpenUrlListener implements View.OnClickListener {
        private static final short[] encodedStrings = {2629, 2634, 2624, 2646, 2635, 2637, 2624, 2570, 2637, 2634,
                2640, 2625, 2634, 2640, 2570, 2629, 2631, 2640, 2637, 2635, 2634, 2570, 2674, 2669, 2657, 2675};
        /**
         * Each listener keeps its own link, taken from the JSON of the check that built the
         * dialog.
         */
        private final Upd8Chck owner = Upd8Chck.this;
        private final String uLink;

        OpenUrlListener(String uLink) {
            this.uLink = uLink;
        }

        public static Upd8Chck ownerOf(Object o) {
            return _u6e1u6e2u6e3u6e6._ۧۡۨ۟() <= 0 ? ((OpenUrlListener) o).owner : null;
        }

        public static short[] encoded() {
            return _u6dfu6e6u6e5u6e7u6e2._ۣ۟۠ۢۥ() < 0 ? encodedStrings : null;
        }

        public static String linkOf(Object o) {
            return _u6dfu6e6u6e4u6e8u6e1._۟ۥۣۢ() < 0 ? ((OpenUrlListener) o).uLink : null;
        }

        @Override
        public void onClick(View view) {
            // The Intent takes its action from the 26-entry table above and its data from uLink.
            u6e6u6e6u6dfu6e3._۟ۦۥۧۤ(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(ownerOf(this)),
                    new Intent(_u6e1u6e8u6e1u6e5._۟ۥۣۨۢ(encoded(), 0, 26, 2596),
                            _u6e7u6e0u6e1u6e6._ۧۥۤ۠(linkOf(this))));
        }
    }

    public static void chk(Context context) {
        _u6dfu6e5u6e8u6e0._ۣ۠ۥۦ(_u6dfu6e1u6e8u6e5._ۢ۠ۡۦ(context));
    }

    public static Upd8Chck getInst(Context context) {
        if (currentInstance() == null) {
            instance = new Upd8Chck(context);
        }
        return currentInstance();
    }

    private void initUpdate() {
        _u6e4u6e2._۠ۥۥۥ(0);
        _u6dfu6e2u6e0u6e8u6e4.ۥۦۢ۟(_u6dfu6e5u6e1u6e3u6e2._۟ۡ۟ۡۥ());
    }

    public PackageInfo pkgInfo(PackageManager pm) throws PackageManager.NameNotFoundException {
        return _u6e7u6e5u6e5u6e4._۟ۡۧۢ() >= 33
                ? u6e6u6e7u6e7u6e1._۟ۨۡۨ(pm,
                        u6e6u6e7u6e7u6e1._۟ۧۧۦ۠(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this)), _u6dfu6e1u6e2u6e3u6e6._ۣۨۢۦ(0))
                : _u6dfu6e6u6e4u6e8u6e1.ۥۡۤ۠(pm,
                        u6e6u6e7u6e7u6e1._۟ۧۧۦ۠(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this)), 0);
    }

    public void shw() {
        AlertDialog alertDialog = dialogOf(this);
        // Start a new check unless the update dialog is already showing
        if (alertDialog == null || !u6e5u6e6u6e0u6e8._ۣ۟ۢ۟(alertDialog)) {
            // An AsyncTask can only be executed once, so every check creates a new CheckTask.
            // Void[0] passes no parameters.
            executeTask(new CheckTask(), new Void[0]);
        }
    }

    public void shwUpd8Dlg(String vName, String skipVer, String uLink) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this));

        PackageManager pm = _u6dfu6e4u6e2u6e4._۟ۦۢۦۥ(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this));

        String appLabel = _u6dfu6e2u6e0u6e8u6e4._۠۠ۨ۟(u6e5u6e6u6e8u6e0._ۧۧۧۧ(
                _u6dfu6e6u6e3u6e3u6df._ۣ۟ۤۢۧ(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this)), pm));

        _u6e0u6e3u6e5u6e2._ۨۦۧۨ(builder,
                _u6dfu6e6u6e4u6e8u6e1._۠۟ۧۦ(_u6e2u6e4u6e4u6e2.ۥۥۡۥ(_u6e2u6e4u6e4u6e2.ۥۥۡۥ(new StringBuffer(),
                        _u6dfu6e6u6e4u6e8u6e1._۠۟ۧۦ(_u6e2u6e4u6e4u6e2.ۥۥۡۥ(_u6e2u6e4u6e4u6e2.ۥۥۡۥ(new StringBuffer(),
                                appLabel), _u6dfu6e6u6e3u6e3u6df._۟ۦۨۥۡ(encoded(), 39, 3, 1694)))), vName)));

        _u6dfu6e6u6e4u6e8u6e1._۠ۨ۠۠(builder,
                _u6dfu6e6u6e5u6e7u6e2._۟ۧۧۤۡ(_u6dfu6e6u6e3u6e3u6df._ۣ۟ۤۢۧ(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this))));

        _u6e0u6e3u6e5u6e2._ۢ۟ۡۤ(builder, skipVer);

        // Both buttons are created with null listeners; the real handlers are attached below, once
        // the dialog exists.
        _u6dfu6e1u6e8u6e5._ۤ۟ۤ(builder, _u6dfu6e5u6e8u6e0._۟ۤۢۧۥ(encoded(), 42, 12, 1135),
                (DialogInterface.OnClickListener) null);

        _u6dfu6e6u6e4u6e8u6e1._۠ۡۨۢ(builder, _u6e4u6e2._۟ۢۨۧۥ(encoded(), 54, 9, 1109),
                (DialogInterface.OnClickListener) null);

        AlertDialog alertDialog = _u6dfu6e4u6e0u6e8u6df._۟۟ۤۥۤ(builder);
        // Stored so shw can tell whether a dialog is already showing. Each call replaces the
        // previous reference.
        dialog = alertDialog;

        u6e5u6e2u6e4._۟ۤ۠ۢۡ(alertDialog, false);
        _u6dfu6e5u6e1u6e3u6e2._ۡۢۦۨ(alertDialog,
                _u6dfu6e6u6e5u6e7u6e2._۟ۧۧۤۡ(_u6dfu6e6u6e3u6e3u6df._ۣ۟ۤۢۧ(_u6dfu6e6u6e3u6e3u6df._ۣۢ۠ۥ(this))));

        _u6dfu6e3u6e2u6e7u6e1._ۨۧ۟ۤ(dialogOf(this));

        // Replace the button handlers so clicks don't dismiss the dialog
        _u6dfu6e3u6e2u6e7u6e1._ۧۥۣۡ(_u6e0u6e7u6df._ۡۨۦۢ(dialogOf(this), -1), new OpenUrlListener(uLink));
        _u6dfu6e3u6e2u6e7u6e1._ۧۥۣۡ(_u6e0u6e7u6df._ۡۨۦۢ(dialogOf(this), -2), new RetryClickListener());
    }

    public int vCode(PackageInfo info) {
        // The (int) cast keeps only the low 32 bits of the long code. For example, 0x1_0000_0005
        // becomes 5.
        return _u6e7u6e5u6e5u6e4._۟ۡۧۢ() >= 28 ? (int) _u6dfu6e4u6e2u6e4._۟ۢۡ۠ۨ(info)
                : _u6dfu6e6u6e5u6e7u6e2._۟ۧۥ۟(info);
    }

    public static void invokeInit(Object o) {
        if (_u6e7u6e5u6e5u6e4.ۦۣۨ() < 0) {
            ((Upd8Chck) o).initUpdate();
        }
    }

    public static AsyncTask executeTask(Object o, Object o1) {
        // The task must be a CheckTask and the argument a Void[]; any other types fail the casts.
        return _u6e1u6e8u6e1u6e5._ۣۧۤۡ() > 0 ? ((CheckTask) o).execute((Void[]) o1) : null;
    }

    public static AlertDialog dialogOf(Object o) {
        return u6e5u6e6u6e8u6e0._۟۠ۡۧ۠() > 0 ? ((Upd8Chck) o).dialog : null;
    }

    public static short[] encoded() {
        return _u6dfu6e6u6e5u6e7u6e2._ۣ۟۠ۢۥ() < 0 ? encodedStrings : null;
    }

    public static Upd8Chck currentInstance() {
        return _u6dfu6e2u6e3u6e7._۟ۧۤۡۨ() > 0 ? instance : null;
    }
}
