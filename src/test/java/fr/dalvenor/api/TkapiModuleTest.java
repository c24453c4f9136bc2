/*
 * Tests the module's proxies under Robolectric, each starting from TkapiExample.start. Callbacks
 * go through one shared KrollFunction into calls, and assertions compare calls.toString(), so both
 * the order and the count of callbacks are part of every expectation. The default EventBus and
 * TkapiModule.tkContext are static, so setUp and create put each possible subscriber in a list
 * that tearDown unregisters. The expected identifiers, names and statuses follow from the
 * properties TheKeysContext loads.
 */
package fr.dalvenor.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import fr.boceto.thekeys.tklibrary.bluetooth.product.TheKeysBeacon;
import fr.boceto.thekeys.tklibrary.eventbus.notification.BeaconNotificationEvent;
import fr.boceto.thekeys.tklibrary.eventbus.query.ScanQueryEvent;
import fr.boceto.thekeys.tklibrary.eventbus.result.KeysLoadedResultEvent;
import java.util.*;
import org.appcelerator.kroll.*;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TkapiModuleTest {
	private final List<Object> subscribers = new ArrayList<>();
	private final List<Object> calls = new ArrayList<>();
	/**
	 * Appends each callback's argument map in the order the callbacks arrive.
	 */
	private final KrollFunction record = (self, args) -> calls.add(args);
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = TkapiExample.start();
		subscribers.add(TkapiModule.tkContext);
	}

	/** EventBus and tkContext outlive a test: leave nothing registered. */
	@After
	public void tearDown() {
		for (Object subscriber : subscribers) {
			// Skips objects that never registered, which EventBus would otherwise warn about.
			if (EventBus.getDefault().isRegistered(subscriber)) {
				EventBus.getDefault().unregister(subscriber);
			}
		}
	}

	private <T extends KrollProxy> T create(Class<T> type, String... options) throws Exception {
		KrollDict dict = new KrollDict();
		// Options come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < options.length; i += 2) {
			dict.put(options[i], options[i + 1]);
		}
		T proxy = TkapiExample.create(type, dict);
		// Tracked so tearDown unregisters the proxy even when a test never calls release.
		subscribers.add(proxy);
		return proxy;
	}

	private KeyManagerProxy synchronizedKeyManager() throws Exception {
		UserManagerProxy users = create(UserManagerProxy.class);
		// Logs in and synchronizes before the key manager exists; the tests expect these steps to
		// leave {status=SUCCESS} and then {} in calls.
		users.login("alice", "opensesame", record);
		users.synchronizeUser(record);
		return create(KeyManagerProxy.class);
	}

	@Test
	public void exampleViewArrangesByLayoutAndFillsItsParent() throws Exception {
		// Each pair is a layout option and the arrangement it should give; an unrecognised value
		// such as diagonal gives DEFAULT.
		for (String[] c : new String[][] {{"horizontal", "HORIZONTAL"}, {"vertical", "VERTICAL"}, {"diagonal", "DEFAULT"}}) {
			ExampleProxy example = create(ExampleProxy.class, "layout", c[0]);
			TiUIView view = example.createView(activity);
			assertEquals(c[1], ((TiCompositeLayout) view.getNativeView()).getArrangement().name());
			assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
		}
		ExampleProxy example = create(ExampleProxy.class, "message", "hi");
		example.setMessage("changed");
		// getMessage is expected to give the same fixed text whatever was passed at creation or
		// set.
		assertEquals("Hello World from my module", example.getMessage());
	}

	@Test
	public void bootstrapRunsAgainstTheNativeStandIn() {
		// Runs the bootstrap a second time, after setUp's run; the test passes as long as nothing
		// throws.
		new TkapiBootstrap().bootstrap();
	}

	@Test
	public void loginReportsTheStatusAndIsLoggedInFollowsIt() throws Exception {
		UserManagerProxy users = create(UserManagerProxy.class), gone = create(UserManagerProxy.class);
		gone.login("alice", "wrong", record);
		// The released proxy's BAD_CREDENTIALS is the first entry, and the list has only three, so
		// after release it must receive neither of the two later results.
		gone.release();
		users.login("alice", "opensesame", record);
		assertTrue(users.isLoggedIn());
		users.login("alice", "wrong", record);
		assertEquals(false, users.isLoggedIn());
		assertEquals("[{status=BAD_CREDENTIALS}, {status=SUCCESS}, {status=BAD_CREDENTIALS}]", calls.toString());
		// Any EventBus log, for example one for a subscriber that threw, fails the test.
		assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
	}

	@Test
	public void synchronizeUserCallsBackOnceThenKeysAreTheAccounts() throws Exception {
		KeyManagerProxy keys = synchronizedKeyManager();
		// An extra KeysLoadedResultEvent, posted by hand, must bring no second callback: the list
		// holds a single {} from synchronizeUser.
		EventBus.getDefault().post(new KeysLoadedResultEvent());
		assertEquals("[{status=SUCCESS}, {}]", calls.toString());
		// Each key becomes a map of the locker identifier and its name, in the order
		// UserManager.loadUser reads them.
		assertEquals("[{identifier=A1, name=Front door}, {identifier=B2, name=Garage}, {identifier=C3, name=Cellar}]",
			Arrays.toString(keys.getKeys()));
	}

	@Test
	public void keyManagerAsksForLocationDirectlyOrAfterTheRationale() throws Exception {
		create(KeyManagerProxy.class);
		// With no rationale due, creation asks for coarse location at once, with request code 2.
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		// A fresh activity has no recorded request, and making the rationale due for coarse
		// location sends creation down the dialog path.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TiApplication.setCurrentActivity(activity);
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
		create(KeyManagerProxy.class);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Until the dialog is dismissed there is no request. Idling the main looper runs what the
		// dismissal posted, and only then is code 2 requested.
		ShadowLooper.idleMainLooper();
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void scanCallsBackPerLockerInRangeUntilStopped() throws Exception {
		KeyManagerProxy keys = create(KeyManagerProxy.class), gone = create(KeyManagerProxy.class);
		gone.startScan(record);
		gone.release();
		// calls is cleared only before keys starts, so any later callback to the released proxy
		// would add extra entries.
		calls.clear();
		keys.startScan(record);
		keys.stopScan();
		EventBus.getDefault().post(new ScanQueryEvent());
		assertEquals("[{identifier=A1}, {identifier=C3}, {identifier=D4}]", calls.toString());
	}

	@Test
	public void openReportsEachOutcomeForALockerSeen() throws Exception {
		KeyManagerProxy keys = synchronizedKeyManager();
		keys.startScan(null);
		// The scan takes a null callback, and B2's beacon is then posted by hand.
		EventBus.getDefault().post(new BeaconNotificationEvent(new TheKeysBeacon("B2")));
		calls.clear();
		for (String identifier : new String[] {"A1", "D4", "B2", "Z9"}) {
			keys.open(identifier, record);
		}
		// Traced through KeyManager.open, with A1, C3 and D4 in range and keys A1, B2 and C3. A1
		// gives opening and then opened, D4 gives access_denied because it has no key, B2 gives
		// failed because it is out of range, and Z9 gives nothing.
		assertEquals("[{status=opening}, {status=opened}, {status=access_denied}, {status=failed}]", calls.toString());
	}
}
