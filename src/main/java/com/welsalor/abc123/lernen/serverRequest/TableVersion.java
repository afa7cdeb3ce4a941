/*
 * When constructed, starts a background thread that sends the installed version string to the
 * server and stores the returned message and version in static fields. It compares the two
 * versions as major.minor.patch. Only when the server's version is newer does it post
 * VersionUpdate.app_launched to the UI thread through sView. Because the statics are written from
 * that thread, getNewestVersionAvailable returns null until a reply has been parsed. Any failure
 * leaves the prompt unshown.
 */
package com.welsalor.abc123.lernen.serverRequest;

import android.content.Context;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.serverRequest.JSONtools.JSONRequest;
import com.welsalor.abc123.lernen.tools.VersionUpdate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TableVersion {

    /**
     * Static, so every instance shares these values and the latest parsed reply overwrites them.
     */
    public static String errorMsg;
    public static String version;
    // server config. env. example of $server = "http://<ipaddress>/<server_directory>"
    private static String server = System.getProperty("abc123.server", "http://www.app-server.example/apps/de"); // server version

    private SView sView;

    public TableVersion(final Context mContext, final SView sView) {
        this.sView = sView;
        // The request runs on a new thread so the constructor returns at once; only the update
        // prompt goes back to the UI thread.
        Thread thread = new Thread () {
            @Override
            public void run() {
                if ( checkIfThereIsNewVersion()) {
                    sView.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VersionUpdate.app_launched(mContext, sView);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    // returns true if the server reports a newer version than the installed one
    private boolean checkIfThereIsNewVersion() {
        // The initial true never survives: each branch below assigns result.
        boolean result = true;
        String url = server + "/getCurrentVersionOnline.php"; // php file
        String requestPostOrGet = "GET";
        HashMap<String, String> parametersToSend = new HashMap<String, String>();
        // The installed version comes from the R.string.version resource and is sent as
        // "usersVersion".
        String usersVersion = sView.getResources().getText(R.string.version).toString();
        parametersToSend.put("usersVersion", usersVersion); // field to send

        JSONObject json = JSONRequest.request(url, requestPostOrGet, parametersToSend);
        if (json == null) {
            result = false;
        } else {
            try {
                // errorMsg is assigned before "version" is read, so a reply with a message but no
                // version still updates errorMsg before the JSONException returns false.
                errorMsg = json.getString("message");
                version = json.getString("version");
                // Versions are compared numerically as major.minor.patch, so "1.10.0" is newer
                // than "1.9.3". A version without at least three numeric parts counts as no
                // update.
                String[] currentVersion = version.split("\\.");
                String[] userVersionS = usersVersion.split("\\.");
                if ((Integer.parseInt(userVersionS[0]) < Integer.parseInt(currentVersion[0])) ||
                        (Integer.parseInt(userVersionS[0]) == Integer.parseInt(currentVersion[0]) &&
                                Integer.parseInt(userVersionS[1]) < Integer.parseInt(currentVersion[1])) ||
                        (Integer.parseInt(userVersionS[0]) == Integer.parseInt(currentVersion[0]) &&
                                Integer.parseInt(userVersionS[1]) == Integer.parseInt(currentVersion[1]) &&
                                Integer.parseInt(userVersionS[2]) < Integer.parseInt(currentVersion[2]))  )
                    result = true;
                else
                    result = false;
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A non-numeric part, such as "1.2b.0", is also caught here.
                e.printStackTrace();
                result = false;
            } catch (JSONException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * Reads the shared static, not a per-instance value.
     */
    public String getNewestVersionAvailable() {
        return version;
    }
}
