// Stand-in for the lock library's key manager: opens a locker in range that the logged-in user holds a key for.
package fr.boceto.thekeys.tklibrary.manager;

import fr.boceto.thekeys.tklibrary.model.entity.Key;
import fr.boceto.thekeys.tklibrary.model.entity.User;
import java.util.List;

public class KeyManager {
	public interface OpenKeyListener {
		void opening();
		void opened();
		void failed();
		void closing();
		void closed();
		void accessDenied();
	}

	private final List<String> inRange;
	private final UserManager userManager;

	public KeyManager(List<String> inRange, UserManager userManager) {
		this.inRange = inRange;
		this.userManager = userManager;
	}

	public void open(String identifier, OpenKeyListener listener) {
		if (!inRange.contains(identifier)) {
			listener.failed();
			return;
		}
		User user = userManager.getLoggedInUser();
		for (Key key : user == null ? List.<Key>of() : user.getKeys()) {
			if (key.getIdSerrure().equals(identifier)) {
				listener.opening();
				listener.opened();
				return;
			}
		}
		listener.accessDenied();
	}
}
