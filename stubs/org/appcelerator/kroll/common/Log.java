// Stand-in for Titanium's Log: writes through android.util.Log.
package org.appcelerator.kroll.common;

public class Log {
	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}
}
