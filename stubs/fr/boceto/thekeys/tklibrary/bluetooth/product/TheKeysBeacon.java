// Stand-in for the lock library's beacon: a locker heard over Bluetooth.
package fr.boceto.thekeys.tklibrary.bluetooth.product;

public class TheKeysBeacon {
	private final String idSerrure;

	public TheKeysBeacon(String idSerrure) {
		this.idSerrure = idSerrure;
	}

	public String getIdSerrure() {
		return idSerrure;
	}
}
