// Stand-in for the lock library's event that a locker's beacon was heard.
package fr.boceto.thekeys.tklibrary.eventbus.notification;

import fr.boceto.thekeys.tklibrary.bluetooth.product.TheKeysBeacon;

public class BeaconNotificationEvent {
	private final TheKeysBeacon response;

	public BeaconNotificationEvent(TheKeysBeacon response) {
		this.response = response;
	}

	public TheKeysBeacon getResponse() {
		return response;
	}
}
