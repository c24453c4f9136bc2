/*
 * Exposes login and user synchronisation to JavaScript, turning the user manager's asynchronous
 * results, which arrive as EventBus events, into calls to stored JavaScript callbacks. login and
 * synchronizeUser store their callback before starting the work, and the matching onEvent handler
 * calls it. The login callback stays set after use, while the sync callback is cleared after one
 * call.
 */
package fr.dalvenor.api;

import fr.boceto.thekeys.tklibrary.eventbus.result.KeysLoadedResultEvent;
import fr.boceto.thekeys.tklibrary.eventbus.result.LoginResult;
import fr.boceto.thekeys.tklibrary.manager.UserManager;

import java.util.HashMap;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unused")
@Kroll.proxy(creatableInModule=TkapiModule.class)
public class UserManagerProxy extends KrollProxy {
	
	// Standard Debugging variables
	private static final String LCAT = "UserManagerProxy";
	private static final boolean DBG = TiConfig.LOGD;

	UserManager userManager;

	KrollFunction loginCallback = null;
	KrollFunction loadUserCallback = null;
	
	public UserManagerProxy() {
		// Register on the event bus to receive login and sync results
		Log.d(LCAT, "register eventbus");
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		userManager = TkapiModule.tkContext.getUserManager();

	}
	
	
	/**
	 * With no thread mode given, EventBus runs this on the posting thread. Every LoginResult goes
	 * to the latest login callback, since it is never cleared.
	 */
	@Subscribe
	public void onEvent(LoginResult event) {
		Log.i(LCAT, "login result received: " + event.getStatus());
		HashMap res = new HashMap();
		res.put("status", event.getStatus().toString());
		if (loginCallback != null) {
			loginCallback.call(getKrollObject(), res);
		}

	}
	
	@Kroll.method
	public void login(@Kroll.argument(optional=false) String username, @Kroll.argument(optional=false) String password, @Kroll.argument(optional=false) KrollFunction callback) {
		// Stored before the login call so that even a result delivered during the call finds it; a
		// second login replaces the first callback.
		loginCallback = callback;
		Log.i(LCAT, "login with username " + username);
		userManager.login(username, password, null);
	}
	
	@Kroll.method
	public boolean isLoggedIn() {
		return userManager.isLoggedIn();
	}

	@Kroll.method
	public void synchronizeUser(final KrollFunction callback) {
	    loadUserCallback = callback;
		userManager.loadUser();
	}

	@Subscribe
	public void onEvent(KeysLoadedResultEvent event) {
		if (loadUserCallback != null) {
			// The empty map only signals that keys were loaded.
			loadUserCallback.call(getKrollObject(), new HashMap());
		}
		// Cleared even when no callback was set, so each synchronizeUser call is answered at most
		// once.
		loadUserCallback = null;

	}

	@Override
	public void release() {
		EventBus.getDefault().unregister(this);
		super.release();
	}
}
