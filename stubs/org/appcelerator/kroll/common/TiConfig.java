// Stand-in for Titanium's TiConfig: the app's debug switch.
package org.appcelerator.kroll.common;

public class TiConfig {
	public static final boolean LOGD = true;
}
