/*
 * Bridges a lock-control library to JavaScript: it lists the logged-in user's keys, tracks lockers
 * reported by beacon events, and opens a locker only after a beacon for its identifier has been
 * seen. Beacon notifications arrive over the default EventBus, fill nearbyLockers and notify the
 * callback set by startScan. open() checks that map before handing the identifier to the key
 * manager, then relays each state change to its callback as a status map. The constructor needs
 * the static context from TkapiModule.onAppCreate and a current activity for the permission
 * request, and release() unregisters from the bus.
 */
package fr.dalvenor.api;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import fr.boceto.thekeys.tklibrary.bluetooth.product.TheKeysBeacon;
import fr.boceto.thekeys.tklibrary.eventbus.notification.BeaconNotificationEvent;
import fr.boceto.thekeys.tklibrary.eventbus.query.ScanQueryEvent;
import fr.boceto.thekeys.tklibrary.manager.KeyManager;
import fr.boceto.thekeys.tklibrary.manager.UserManager;
import fr.boceto.thekeys.tklibrary.model.entity.Key;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Kroll.proxy(creatableInModule=TkapiModule.class)
public class KeyManagerProxy extends KrollProxy {
	
	private static final String LCAT = "KeyManagerProxy";
	
	/**
	 * Request code passed to requestPermissions in both permission branches of the constructor.
	 */
	public static final int REQUEST_ENABLE_LOCATION = 2;
	
	KeyManager keyManager;
	UserManager userManager;
	
	/**
	 * Keyed by locker identifier; beacon events add or overwrite entries and this class never
	 * removes any, so a locker once seen keeps passing open()'s check.
	 */
	Map<String, TheKeysBeacon> nearbyLockers = new HashMap<String, TheKeysBeacon>();
	
	KrollFunction onLockerFoundCallback = null;
	
	public KeyManagerProxy() {
		super();
		// Register on the event bus to receive beacon notifications
		Log.d(LCAT, "register eventbus");
		// EventBus rejects registering the same subscriber twice, so the check avoids an
		// exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// tkContext is static and set only in onAppCreate; if it is still null here, this line
		// throws.
		keyManager = TkapiModule.tkContext.getKeyManager();
		userManager = TkapiModule.tkContext.getUserManager();

		// Location permission is required to detect beacons
		if (TiApplication.getAppCurrentActivity().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
			Log.d(LCAT, "should show notification for permission");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				AlertDialog.Builder builder = new AlertDialog.Builder(TiApplication.getAppCurrentActivity());
				builder.setTitle("This app needs location access");
				builder.setMessage("Please grant location access so this app can detect beacons.");
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							TiApplication.getAppCurrentActivity().requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_ENABLE_LOCATION );
						}
					}
				});
				builder.show();
			} else {
				Log.d(LCAT, "nothing to do for android < M");
			}
		} else {
			Log.d(LCAT, "should not request permission");
			TiApplication.getAppCurrentActivity().requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_ENABLE_LOCATION);
		}
	}
	
	
	@Kroll.method
	@Kroll.getProperty
	public HashMap[] getKeys() {
		List<Key> keys = userManager.getLoggedInUser().getKeys();
		// One map per key, holding its lock identifier and name, in list order; an empty key list
		// gives an empty array.
		HashMap[] res = new HashMap[keys.size()];
		int i = 0;
		for(Key k : keys){
			HashMap resKey = new HashMap();
			res[i] = resKey;
			i++;
			resKey.put("identifier", k.getIdSerrure());
			resKey.put("name", k.getNom());
		}
		
		return res;
	}


	@Kroll.method
	public void open(String identifier, final KrollFunction callback) {
		// Only lockers already reported by a beacon can be opened; for any other identifier the
		// callback is never called.
		if (nearbyLockers.containsKey(identifier)) {
			Log.d(LCAT, "open locker");
			// Each listener event sends the callback a map with one status entry: opening, opened,
			// failed, closing, closed or access_denied.
			keyManager.open(identifier, new KeyManager.OpenKeyListener() {
				@Override
				public void opening() {
					Log.d(LCAT, "opening");
					HashMap res = new HashMap();
					res.put("status", "opening");
					callback.call(getKrollObject(), res);
				}

				@Override
				public void opened() {
					Log.d(LCAT, "opened");
					HashMap res = new HashMap();
					res.put("status", "opened");
					callback.call(getKrollObject(), res);

				}

				@Override
				public void failed() {
					Log.d(LCAT, "failed");
					HashMap res = new HashMap();
					res.put("status", "failed");
					callback.call(getKrollObject(), res);
				}

				@Override
				public void closing() {
					Log.d(LCAT, "closing");
					HashMap res = new HashMap();
					res.put("status", "closing");
					callback.call(getKrollObject(), res);
				}

				@Override
				public void closed() {
					Log.d(LCAT, "closed");
					HashMap res = new HashMap();
					res.put("status", "closed");
					callback.call(getKrollObject(), res);
				}

				@Override
				public void accessDenied() {
					Log.d(LCAT, "access denied");
					HashMap res = new HashMap();
					res.put("status", "access_denied");
					callback.call(getKrollObject(), res);
				}
			});
		} else {
			Log.d(LCAT, "locker is not nearby.");
		}

		
		
	}

	/**
	 * MAIN mode delivers this handler on the Android main thread, whichever thread posted the
	 * event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BeaconNotificationEvent e) {
		Log.i(LCAT, "Found a locker: " + e.getResponse().getIdSerrure());
		// A beacon seen again replaces its entry and notifies the callback again.
		nearbyLockers.put(e.getResponse().getIdSerrure(), e.getResponse());
		HashMap res = new HashMap();
		res.put("identifier", e.getResponse().getIdSerrure());
		if (onLockerFoundCallback != null) {
			onLockerFoundCallback.call(getKrollObject(), res);
		}
	}

	@Kroll.method
	public void startScan(final KrollFunction callback) {
		// A new scan replaces any earlier callback. Beacon events before the first scan, or after
		// stopScan, still fill the map but notify no one.
		onLockerFoundCallback = callback;
		// The scan is started by posting an event; lockers found come back as
		// BeaconNotificationEvent to onEvent.
		EventBus.getDefault().post(new ScanQueryEvent());

	}

	@Kroll.method
	public void stopScan() {
		// Only drops the callback; no event is posted to end the scan itself.
		onLockerFoundCallback = null;
	}

	@Override
	public void release() {
		// Unregistering first leaves the bus with no reference to this proxy once it is released.
		EventBus.getDefault().unregister(this);
		super.release();
	}
}
