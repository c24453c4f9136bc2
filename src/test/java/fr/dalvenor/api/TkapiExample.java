/*
 * Drives the module under Robolectric the way a Titanium host and then an app's script would,
 * printing each result to standard output. start() makes an activity current, loads the native
 * library, runs the bootstrap and then calls each public method marked @Kroll.onAppCreate with the
 * application. create() plays a script's Tkapi.createX, and print() builds a callback that prints
 * its name and arguments. The system properties layout, user, password and open replace the
 * script's default inputs.
 */
package fr.dalvenor.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import fr.boceto.thekeys.tklibrary.eventbus.query.ScanQueryEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.appcelerator.kroll.*;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The start: the Titanium host's part, then what an app's script would do, printing each result. */
@RunWith(RobolectricTestRunner.class)
public class TkapiExample {

	static Activity start() throws Exception {
		// Titanium's Log writes through android.util.Log, so its output prints here alongside the
		// results.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// KrollProxy.getActivity reads this static, so proxies created afterwards see this
		// activity.
		TiApplication.setCurrentActivity(activity);
		// The path is resolved against the working directory, so the run must start where
		// target/libtkapi.so exists.
		System.load(new File("target/libtkapi.so").getAbsolutePath());
		new TkapiBootstrap().bootstrap();
		for (Method m : TkapiModule.class.getMethods()) {
			if (m.isAnnotationPresent(Kroll.onAppCreate.class)) {
				// invoke with a null receiver works only for static methods; an instance method
				// here throws NullPointerException.
				m.invoke(null, TiApplication.getInstance());
			}
		}
		return activity;
	}

	/** Tkapi.createX(options) in a script. */
	static <T extends KrollProxy> T create(Class<T> type, KrollDict options) throws Exception {
		// A class without @Kroll.proxy makes getAnnotation return null and throws
		// NullPointerException here. A class left at the default creatableInModule of Object.class
		// gets the IllegalStateException.
		if (type.getAnnotation(Kroll.proxy.class).creatableInModule() != TkapiModule.class) {
			throw new IllegalStateException(type + " is not creatable in Tkapi");
		}
		// Needs a public no-argument constructor; the options become properties before the proxy
		// is returned.
		T proxy = type.getConstructor().newInstance();
		proxy.handleCreationDict(options);
		return proxy;
	}

	static KrollFunction print(String name) {
		// Ignores the receiver and returns null; a login result prints as, for example, "login ->
		// {status=SUCCESS}".
		return (self, args) -> {
			System.out.println(name + " -> " + args);
			return null;
		};
	}

	@Test
	public void run() throws Exception {
		Activity activity = start();
		KrollDict options = new KrollDict();
		options.put("message", "hello");
		options.put("layout", System.getProperty("layout", "vertical"));
		ExampleProxy example = create(ExampleProxy.class, options);
		TiUIView view = example.createView(activity);
		System.out.println("view -> " + ((TiCompositeLayout) view.getNativeView()).getArrangement() + ", fills parent "
			+ view.getLayoutParams().autoFillsWidth);
		example.setMessage("bye");
		System.out.println("message -> " + example.getMessage());

		String user = System.getProperty("user", "alice"), password = System.getProperty("password", "opensesame");
		UserManagerProxy users = create(UserManagerProxy.class, new KrollDict());
		// The wrong password is the given one with a suffix, so this login reports BAD_CREDENTIALS
		// before the right one follows.
		users.login(user, password + "-wrong", print("login, wrong password"));
		users.login(user, password, print("login"));
		System.out.println("isLoggedIn -> " + users.isLoggedIn());
		users.synchronizeUser(print("synchronizeUser"));

		KeyManagerProxy keys = create(KeyManagerProxy.class, new KrollDict());
		// Creating the key manager asked for location permission; this prints the request code it
		// used.
		System.out.println("permission request code -> " + shadowOf(activity).getLastRequestedPermission().requestCode);
		System.out.println("keys -> " + Arrays.toString(keys.getKeys()));
		keys.startScan(print("locker found"));
		for (String identifier : System.getProperty("open", "A1,D4,B2").split(",")) {
			keys.open(identifier, print("open " + identifier));
		}
		keys.stopScan();
		System.out.println("scan after stopScan:");
		// One more scan query after stopScan, so whatever prints below the heading is what a
		// stopped scan still receives.
		EventBus.getDefault().post(new ScanQueryEvent());
	}
}
