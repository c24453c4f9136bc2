// Stand-in for the lock library's user manager, against the stand-in lock service.
package fr.boceto.thekeys.tklibrary.manager;

import fr.boceto.thekeys.tklibrary.eventbus.result.KeysLoadedResultEvent;
import fr.boceto.thekeys.tklibrary.eventbus.result.LoginResult;
import fr.boceto.thekeys.tklibrary.model.entity.Key;
import fr.boceto.thekeys.tklibrary.model.entity.User;
import java.util.Properties;
import org.greenrobot.eventbus.EventBus;

public class UserManager {
	private final Properties service;
	private String username;
	private User user;

	public UserManager(Properties service) {
		this.service = service;
	}

	public void login(String username, String password, Object listener) {
		String expected = service.getProperty(username + ".password");
		boolean success = expected != null && expected.equals(password);
		this.username = username;
		user = success ? new User() : null;
		EventBus.getDefault().post(new LoginResult(success ? LoginResult.Status.SUCCESS : LoginResult.Status.BAD_CREDENTIALS));
	}

	public boolean isLoggedIn() {
		return user != null;
	}

	public User getLoggedInUser() {
		return user;
	}

	/** Keys are "identifier:name" pairs, separated by commas. */
	public void loadUser() {
		if (user == null) {
			return;
		}
		user.getKeys().clear();
		for (String key : service.getProperty(username + ".keys", "").split(",")) {
			String[] parts = key.split(":", 2);
			if (parts.length == 2) {
				user.getKeys().add(new Key(parts[0], parts[1]));
			}
		}
		EventBus.getDefault().post(new KeysLoadedResultEvent());
	}
}
