// Stand-in for Titanium's KrollExternalModule: a module that the app bootstraps itself.
package org.appcelerator.kroll;

public interface KrollExternalModule {
	void bootstrap();
}
