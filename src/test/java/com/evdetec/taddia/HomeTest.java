/*
 * Exercises the home screen's two buttons, imageView for assistance and imageView3 for emergency,
 * against a local ApiServer. The server's url, the user's name and the friend code are put in the
 * preferences before home is built. A button shows a spinner and waits for a fix; send() injects
 * one and runs the main looper. Each test then checks the started intent, the dialogs and the
 * single report the server received. A GPS fix is used as it comes. A network fix counts only with
 * a cell or wifi type, and a cell fix first asks the user.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static com.evdetec.taddia.TestSupport.prefs;
import static com.evdetec.taddia.TestSupport.press;
import static com.evdetec.taddia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private ApiServer server;
	private ShadowLocationManager location;
	private home activity;

	/**
	 * The device id and the preferences are set before the screen is built, because reportedCall
	 * expects to find them in the report.
	 */
	@Before
	public void setUp() throws Exception {
		server = ApiServer.start();
		TestSupport.deviceId("a1b2c3d4");
		prefs().edit().putString("server", server.url()).putString("nome", "Mario").putString("cognome", "Rossi").putString("codiceamico", "AB 12").commit();
		location = shadowOf((LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		activity = Robolectric.buildActivity(home.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Every fix has 1500 m accuracy. The networkLocationType extra is set only when a type is
	 * given, so null gives a fix with no extras at all.
	 */
	private static Location fix(String provider, String networkType) {
		Location fix = new Location(provider);
		fix.setLatitude(45.46);
		fix.setLongitude(9.19);
		fix.setAccuracy(1500);
		if (networkType != null) {
			Bundle extras = new Bundle();
			extras.putString("networkLocationType", networkType);
			fix.setExtras(extras);
		}
		return fix;
	}

	private void send(Location fix) {
		location.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * waitFor polls until the server holds exactly one call, since the report may arrive after the
	 * intent. The caller checks the sms field, which is 0 for assistance and 1 for emergency.
	 */
	private Map<String, String> reportedCall() throws InterruptedException {
		waitFor(() -> server.calls.size() == 1);
		Map<String, String> call = server.calls.get(0);
		assertEquals("Mario", call.get("nome"));
		assertEquals("Rossi", call.get("cognome"));
		assertEquals("AB 12", call.get("codice_amico"));
		assertEquals("a1b2c3d4", call.get("identificativo_dispositivo"));
		assertEquals("45.46", call.get("lat"));
		assertEquals("9.19", call.get("long"));
		return call;
	}

	@Test
	public void roadAssistanceReportsTheGpsFixAndOpensTheDialler() throws Exception {
		activity.findViewById(R.id.imageView).performClick();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		// While the request runs, both buttons only say so.
		activity.findViewById(R.id.imageView3).performClick();
		assertEquals("Conessione in corso...", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		// A GPS fix goes straight through despite its 1500 m accuracy: the dialler opens, the
		// spinner closes and the report carries sms 0.
		send(fix(LocationManager.GPS_PROVIDER, null));
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0200000000", dial.getDataString());
		assertEquals(false, spinner.isShowing());
		assertEquals("0", reportedCall().get("sms"));
	}

	@Test
	public void emergencySendsTheSmsAndReportsTheFix() throws Exception {
		activity.findViewById(R.id.imageView3).performClick();
		send(fix(LocationManager.GPS_PROVIDER, null));
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:3330000000", sms.getDataString());
		// The body starts with a fixed header line and then the user's data, with the device id
		// after imei. A GPS fix ends it with a lon: label, unlike the cell fix sent as it is in
		// aCellFixCanBeSentAsItIs.
		assertTrue(sms.getStringExtra("sms_body").startsWith("TTNTD4\nnome: Mario cognome: Rossi amico: AB 12 imei: a1b2c3d4 coordinate: "));
		assertTrue(sms.getStringExtra("sms_body").endsWith(" coordinate: 45.46 lon: 9.19"));
		assertEquals("1", reportedCall().get("sms"));
	}

	@Test
	public void aCellFixAsksFirstWaitingKeepsListeningAndAWifiFixSends() throws Exception {
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		activity.findViewById(R.id.imageView).performClick();
		// A network fix without its type is neither cell nor wifi: it is dropped.
		send(fix(LocationManager.NETWORK_PROVIDER, null));
		// Only the cell fix raises the question. Its positive button keeps listening, so a second
		// cell fix neither asks again nor sends, while the wifi fix that follows sends at once.
		send(fix(LocationManager.NETWORK_PROVIDER, "cell"));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().startsWith("Posizione rilevata con una precisione di 1500.0 m."));
		press(ask, AlertDialog.BUTTON_POSITIVE);
		send(fix(LocationManager.NETWORK_PROVIDER, "cell"));
		assertEquals("asked once", ask, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(nextStarted());

		send(fix(LocationManager.NETWORK_PROVIDER, "wifi"));
		assertEquals("tel:0200000000", nextStarted().getDataString());
		assertEquals("0", reportedCall().get("sms"));
	}

	@Test
	public void aCellFixCanBeSentAsItIs() throws Exception {
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		activity.findViewById(R.id.imageView3).performClick();
		send(fix(LocationManager.NETWORK_PROVIDER, null));
		send(fix(LocationManager.NETWORK_PROVIDER, "cell"));
		// The negative button sends the cell fix as it is, and the SMS then ends with the bare
		// coordinates, without lon:.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Intent sms = nextStarted();
		assertTrue(sms.getStringExtra("sms_body").endsWith(" coordinate: 45.46 9.19"));
		assertEquals("1", reportedCall().get("sms"));
	}

	@Test
	public void cancellingTheSpinnerOrTheRequestReArmsTheButtons() {
		activity.findViewById(R.id.imageView).performClick();
		// idle lets the cancel take effect. After that, the other button must start a fresh
		// request with a new spinner rather than show the in-progress toast.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.imageView3).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue("a new request starts", second.isShowing());

		// GPS is switched off after the request has started, so the next fix arrives as network.
		// The neutral button of the question abandons the request: it hides the spinner, re-arms
		// the buttons and reports nothing.
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		send(fix(LocationManager.NETWORK_PROVIDER, "cell"));
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(false, second.isShowing());
		activity.findViewById(R.id.imageView).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, server.calls.size());
	}

	@Test
	public void pushRegistrationIsStoredOnceAndKept() throws Exception {
		// A registration id is expected in the preferences after the first home. A second home
		// must leave it unchanged, and the sleep gives any background registration time to write
		// before the check.
		waitFor(() -> prefs().contains("registration_id"));
		String id = prefs().getString("registration_id", null);
		Robolectric.buildActivity(home.class).setup();
		Thread.sleep(200);
		assertEquals(id, prefs().getString("registration_id", null));
	}
}
