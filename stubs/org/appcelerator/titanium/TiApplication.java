// Stand-in for Titanium's TiApplication: the Android application, which knows the current activity.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

public class TiApplication extends Application {
	private static TiApplication instance;
	private static Activity currentActivity;

	public TiApplication() {
		instance = this;
	}

	public static TiApplication getInstance() {
		return instance;
	}

	public static Activity getAppCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}
