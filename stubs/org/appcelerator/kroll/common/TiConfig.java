// Stand-in for Titanium's TiConfig.
package org.appcelerator.kroll.common;

public class TiConfig {
	public static final boolean LOGD = true;
}
