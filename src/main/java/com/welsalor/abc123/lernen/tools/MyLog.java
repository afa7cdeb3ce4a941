/*
 * Wraps Android logging: e forwards to Log.e, while d drops its message.
 */
package com.welsalor.abc123.lernen.tools;

import android.util.Log;

public class MyLog {

public static void e(String TAG, String message)
{
Log.e(TAG, message);
}
public static void d(String TAG, String message)
{
}


}
