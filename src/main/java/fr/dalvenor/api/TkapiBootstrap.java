/*
 * Hooks the module into the runtime by delegating bootstrap to a native method.
 */
package fr.dalvenor.api;

import org.appcelerator.kroll.KrollExternalModule;

public class TkapiBootstrap implements KrollExternalModule {

    @Override
    public void bootstrap() {
       nativeBootstrap();
    }

	private native void nativeBootstrap();
}
