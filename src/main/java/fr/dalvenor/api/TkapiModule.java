/*
 * Declares the Tkapi module and, at app creation, builds the static context that both manager
 * proxies read in their constructors, so it must run before either proxy is created.
 */
package fr.dalvenor.api;

import fr.boceto.thekeys.tklibrary.application.TheKeysContext;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Tkapi", id="fr.dalvenor.api")
public class TkapiModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "TkapiModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	public static TheKeysContext tkContext;

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		tkContext = new TheKeysContext(TiApplication.getInstance(), "https://api.lockservice.example");
	}
}
