// Stand-in for Titanium's KrollFunction.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction {
	Object call(KrollObject thisObject, HashMap args);
}
