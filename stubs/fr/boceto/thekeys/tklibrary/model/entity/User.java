// Stand-in for the lock library's logged-in user and the keys loaded for it.
package fr.boceto.thekeys.tklibrary.model.entity;

import java.util.ArrayList;
import java.util.List;

public class User {
	private final List<Key> keys = new ArrayList<>();

	public List<Key> getKeys() {
		return keys;
	}
}
