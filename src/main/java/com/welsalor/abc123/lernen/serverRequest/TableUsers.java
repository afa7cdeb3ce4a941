/*
 * Wraps the server's user scripts. Every request goes through JSONRequest, whose null reply
 * becomes "nic" for the user count or false for an insert. createUserID builds an ID from the
 * count, a number from 0 to 9999 and a random base-32 string, then registers it by POST. The
 * current user ID sits in a static field shared across the process and changes only through
 * setUserID.
 */
package com.welsalor.abc123.lernen.serverRequest;

import com.welsalor.abc123.lernen.serverRequest.JSONtools.JSONRequest;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TableUsers {

    private static String userID;

    // server config. env. example of $server = "http://<ipaddress>/<server_directory>"
    private static String server = System.getProperty("abc123.server", "http://www.app-server.example/apps/de"); // server version

    public static String getNumberOfUsers() {
        String url = server + "/getNumberOfUsers.php"; // php file
        String requestPostOrGet = "GET";
        HashMap<String, String> parametersToSend = new HashMap<String, String>();

        // The map is empty, so the GET carries no parameters.
        JSONObject json = JSONRequest.request(url, requestPostOrGet, parametersToSend);
        if (json == null)
            return "nic";
        else
            try {
                // A reply without "totalUsers" falls through to the same "nic" fallback as no
                // reply.
                return json.getString("totalUsers");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return "nic";
    }

    private static boolean insertNewUser(String userID) {
        String url = server + "/insertNewUser.php"; // php file
        String requestPostOrGet = "POST";
        HashMap<String, String> parametersToSend = new HashMap<String, String>();
        parametersToSend.put("userID", userID); // field to send

        // The result only reports whether a reply with a "success" field arrived; the value of
        // "success" is not examined.
        JSONObject json = JSONRequest.request(url, requestPostOrGet, parametersToSend);
        if (json == null)
            return false;
        else
            return true;
    }

    public static String createUserID() {
        String totalUsers = TableUsers.getNumberOfUsers();
        // producing a pseudorandom long number with JAVA
        long l = 0;
        long m = 10000;
        long range = m - l;
        // Math.random() is in [0, 1), so the product truncates to 0..9999; for example 0.12345 *
        // 10000 gives 1234.
        long random = (int) (Math.random() * range);
        long number = l + random;
        // random base-32 string built from 56 secure random bits
        String password = new BigInteger(56, new SecureRandom()).toString(32);
        // Gives an ID like "42_1234_" followed by the random part; if the count request failed,
        // the first part is "nic".
        String id =  totalUsers + "_" + number + "_" + password;
        // The ID is returned whether or not the insert got a reply.
        insertNewUser(id);
        return id;
    }

    public static String createUserID(String manualID) {
        insertNewUser(manualID);
        return manualID;
    }

    public static String getUserID() { // returns the userID if not set returns null
        return userID;
    }

    public static void setUserID(String userID) {
        TableUsers.userID = userID;
    }

}
