// Stand-in for Titanium's KrollModule: the proxy that a module's script object is.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy {}
