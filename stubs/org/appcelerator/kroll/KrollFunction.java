// Stand-in for Titanium's KrollFunction: a script function handed to a proxy.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction {
	Object call(KrollObject thisObject, HashMap args);
}
