// Stand-in for Titanium's KrollObject.
package org.appcelerator.kroll;

public class KrollObject {}
