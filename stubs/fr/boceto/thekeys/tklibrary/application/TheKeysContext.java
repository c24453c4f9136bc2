// Stand-in for the lock library's context. The stand-in lock service is stubs/lockservice.properties,
// or the file that the system property lockservice.file names.
package fr.boceto.thekeys.tklibrary.application;

import android.content.Context;
import fr.boceto.thekeys.tklibrary.bluetooth.product.TheKeysBeacon;
import fr.boceto.thekeys.tklibrary.eventbus.notification.BeaconNotificationEvent;
import fr.boceto.thekeys.tklibrary.eventbus.query.ScanQueryEvent;
import fr.boceto.thekeys.tklibrary.manager.KeyManager;
import fr.boceto.thekeys.tklibrary.manager.UserManager;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TheKeysContext {
	private final List<String> inRange;
	private final UserManager userManager;
	private final KeyManager keyManager;

	public TheKeysContext(Context context, String url) {
		Properties service = new Properties();
		try (Reader in = new FileReader(System.getProperty("lockservice.file", "stubs/lockservice.properties"))) {
			service.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		inRange = Arrays.stream(service.getProperty("inrange", "").split(",")).filter(id -> !id.isEmpty()).toList();
		userManager = new UserManager(service);
		keyManager = new KeyManager(inRange, userManager);
		EventBus.getDefault().register(this);
	}

	public UserManager getUserManager() {
		return userManager;
	}

	public KeyManager getKeyManager() {
		return keyManager;
	}

	@Subscribe
	public void onEvent(ScanQueryEvent e) {
		for (String identifier : inRange) {
			EventBus.getDefault().post(new BeaconNotificationEvent(new TheKeysBeacon(identifier)));
		}
	}
}
