// Stand-in for Titanium's KrollObject: the script engine's side of a proxy.
package org.appcelerator.kroll;

public class KrollObject {}
