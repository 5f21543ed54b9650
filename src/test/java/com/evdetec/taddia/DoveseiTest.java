/*
 * Drives the dovesei screen under Robolectric. Location fixes go in through the shadow
 * LocationManager, addresses come from DeviceGeocoder, and each test checks the text views, the
 * map, the dialogs or the toast that follow. setUp enables GPS only and makes Google Maps appear
 * installed; a test that needs another setup changes it before building the screen. Every fix goes
 * through send(), which runs the main looper so the screen's callbacks have finished before
 * anything is asserted.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static com.evdetec.taddia.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DoveseiTest.DeviceGeocoder.class)
public class DoveseiTest {

	/** The device's geocoding service: the street is named after the latitude. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		/**
		 * Ignores longitude and maxResults and returns one address. The latitude in its first line
		 * shows which fix produced the displayed address: 45.46 gives "Via 45.46".
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.ITALY);
			address.setAddressLine(0, "Via " + latitude);
			address.setAddressLine(1, "Milano MI");
			address.setPostalCode("20121");
			return Collections.singletonList(address);
		}
	}

	private ShadowLocationManager location;

	@Before
	public void setUp() {
		location = shadowOf((LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// Utils.isGoogleMapsInstalled looks up a package with this name, so the map path is taken
		// unless a test removes it.
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		shadowOf(TestSupport.app().getPackageManager()).installPackage(maps);
	}

	/**
	 * Every fix carries the cell network type extra, whatever its provider, and the same
	 * longitude; only latitude and accuracy vary.
	 */
	private static Location fix(String provider, double latitude, float accuracy) {
		Location fix = new Location(provider);
		fix.setLatitude(latitude);
		fix.setLongitude(9.19);
		fix.setAccuracy(accuracy);
		Bundle extras = new Bundle();
		extras.putString("networkLocationType", "cell");
		fix.setExtras(extras);
		return fix;
	}

	private void send(Location fix) {
		location.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachFixMovesTheMapAndShowsTheAddressAndAccuracy() {
		ActivityController<dovesei> controller = Robolectric.buildActivity(dovesei.class).setup();
		dovesei activity = controller.get();
		GoogleMap map = activity.mapa;
		send(fix(LocationManager.GPS_PROVIDER, 45.46, 25));
		// The address lines and postal code are expected joined by newlines. Accuracy is printed
		// as a float, so 25 shows as 25.0.
		assertEquals("Via 45.46\nMilano MI\n20121", ((TextView) activity.findViewById(R.id.via)).getText().toString());
		assertEquals("Con una precisione di 25.0 m.", ((TextView) activity.findViewById(R.id.via2)).getText().toString());
		assertEquals(45.46, map.getCameraTarget().latitude, 0);

		send(fix(LocationManager.GPS_PROVIDER, 45.5, 8));
		assertEquals("Via 45.5\nMilano MI\n20121", ((TextView) activity.findViewById(R.id.via)).getText().toString());
		assertEquals("Con una precisione di 8.0 m.", ((TextView) activity.findViewById(R.id.via2)).getText().toString());
		assertEquals(45.5, map.getCameraTarget().latitude, 0);
		// Two fixes leave one marker, placed at the second fix, so each fix replaces the marker
		// rather than adding one.
		assertEquals(1, map.getMarkers().size());
		assertEquals(45.5, map.getMarkers().get(0).getPosition().latitude, 0);
		assertEquals(R.drawable.marker, map.getMarkers().get(0).getIcon().resourceId);

		// After pause, stop and destroy, no listener may stay registered with the LocationManager.
		controller.pause().stop().destroy();
		assertEquals("closing the screen stops the updates", 0, location.getLocationUpdateListeners().size());
	}

	@Test
	public void aCellFixWarnsOnlyOnce() {
		location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		dovesei activity = Robolectric.buildActivity(dovesei.class).setup().get();
		// A 1500 m network fix raises the low-precision warning. After the negative button, a
		// second such fix shows no new dialog but still updates the address.
		send(fix(LocationManager.NETWORK_PROVIDER, 45.46, 1500));
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(true, shadowOf(warning).getMessage().toString().startsWith("La precisione è molto bassa"));
		press(warning, AlertDialog.BUTTON_NEGATIVE);
		send(fix(LocationManager.NETWORK_PROVIDER, 45.47, 1500));
		assertEquals(warning, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Via 45.47\nMilano MI\n20121", ((TextView) activity.findViewById(R.id.via)).getText().toString());
	}

	@Test
	public void withEveryProviderOffADialogOffersTheSettings() {
		// With GPS off as well, no provider is enabled, so the dialog shows as soon as the screen
		// is set up.
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Robolectric.buildActivity(dovesei.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("La posizione non può essere rilevata.", shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
		// Pressing a button closes the dialog, so a second screen is built to reach the neutral
		// button, which opens the Wi-Fi settings.
		Robolectric.buildActivity(dovesei.class).setup();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
	}

	@Test
	public void withoutGoogleMapsItOnlySaysSo() {
		// Without the Maps package, the screen shows a toast, and a later fix must leave the map's
		// camera unset.
		shadowOf(TestSupport.app().getPackageManager()).removePackage("com.google.android.apps.maps");
		dovesei activity = Robolectric.buildActivity(dovesei.class).setup().get();
		assertEquals("Google Maps non installato o non aggiornato", ShadowToast.getTextOfLatestToast());
		send(fix(LocationManager.GPS_PROVIDER, 45.46, 25));
		assertNull(activity.mapa.getCameraTarget());
	}
}
