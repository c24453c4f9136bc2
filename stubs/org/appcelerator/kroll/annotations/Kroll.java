// Stand-in for Titanium's Kroll annotations, which mark what a module shows to scripts.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface Kroll {
	@Retention(RetentionPolicy.RUNTIME) @interface proxy { Class<?> creatableInModule() default Object.class; }
	@interface module { String name(); String id(); }
	@Retention(RetentionPolicy.RUNTIME) @interface onAppCreate {}
	@interface method {}
	@interface getProperty {}
	@interface setProperty {}
	@interface argument { boolean optional() default false; }
}
