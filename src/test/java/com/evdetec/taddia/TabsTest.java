/*
 * Tests the tab containers: the main screen and three report containers each hold five tabs, and
 * the tests check each tab's activity by tag. The bar buttons switch tabs, and imageView2 shows
 * only while tab 0 is current and opens tab 4. @Before turns GPS off for every test, so principale
 * asks to turn it on unless it was opened after a sent report.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static com.evdetec.taddia.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	/**
	 * Tags in tab order, spelled exactly as the containers register them.
	 */
	private static final String[] TAGS = { "first", "second", "third", "forth", "fifth" };

	@Before
	public void gpsOff() {
		LocationManager locationManager = (LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
	}

	/** Checks each tab's activity, in order, and returns the tab host. */
	private static TabHost tabs(TabActivity activity, Class<?>... pages) {
		TabHost host = activity.getTabHost();
		for (int i = 0; i < TAGS.length; i++)
			assertEquals(pages[i].getName(), shadowOf(shadowOf(host).getSpecByTag(TAGS[i])).getContentAsIntent().getComponent().getClassName());
		return host;
	}

	private static void click(TabActivity activity, int id, TabHost host, int tab, int infoVisibility) {
		activity.findViewById(id).performClick();
		assertEquals(tab, host.getCurrentTab());
		// imageView2's visibility is checked after every switch, since it depends on which tab is
		// current.
		assertEquals(infoVisibility, activity.findViewById(R.id.imageView2).getVisibility());
	}

	@Test
	public void mainScreenTabsAndBarButtons() {
		principale activity = Robolectric.buildActivity(principale.class).setup().get();
		TabHost host = tabs(activity, home.class, sinistri.class, numeriutili.class, dovesei.class, chisiamo.class);
		assertEquals(0, host.getCurrentTab());
		// The GPS dialog is dismissed first so it does not sit over the bar.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		click(activity, R.id.sinistri, host, 1, View.GONE);
		click(activity, R.id.numeriutilibutton, host, 2, View.GONE);
		click(activity, R.id.doveseibutton, host, 3, View.GONE);
		click(activity, R.id.home, host, 0, View.VISIBLE);
		// From home, imageView2 opens tab 4 and then hides itself.
		click(activity, R.id.imageView2, host, 4, View.GONE);
		// Back home from Chi siamo, the image opens it again.
		click(activity, R.id.home, host, 0, View.VISIBLE);
		click(activity, R.id.imageView2, host, 4, View.GONE);
	}

	@Test
	public void withGpsOffTheDialogOffersTheLocationSettings() {
		Robolectric.buildActivity(principale.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Per utilizzare l'applicazione bisogna accendere il GPS. Vuoi accenderlo?", shadowOf(dialog).getMessage().toString());
		// Accepting opens the system location settings.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

		Robolectric.buildActivity(principale.class).setup();
		// A second build shows the dialog again. Declining shows a toast and starts nothing.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Senza localizzazione"));
		assertNull(nextStarted());
	}

	@Test
	public void afterASentReportItOpensTheReportTabWithoutTheGpsDialog() {
		// The fin extra opens the report tab and shows the sent toast in place of the GPS dialog.
		principale activity = Robolectric.buildActivity(principale.class, new Intent().putExtra("fin", true)).setup().get();
		assertEquals(1, activity.getTabHost().getCurrentTab());
		assertEquals("Richiesta inviata correttamente", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void reportContainersOpenOnTheirPageAndSwitchTabs() {
		ArrayList<String> witnesses = new ArrayList<String>(Arrays.asList("Anna", "Bianchi", "Via Po 1", "10100", "Torino", "011", "a@b.it", "Ho visto", "nofoto"));
		Intent withList = new Intent().putStringArrayListExtra("array", witnesses);
		// Only sinistri5tab is given the witness list.
		TabActivity[] containers = { Robolectric.buildActivity(sinistri2tab.class).setup().get(), Robolectric.buildActivity(sinistri3tab.class).setup().get(),
				Robolectric.buildActivity(sinistri5tab.class, withList).setup().get() };
		Class<?>[] pages = { sinistri2.class, sinistri3.class, sinistri5.class };
		for (int i = 0; i < containers.length; i++) {
			TabActivity activity = containers[i];
			TabHost host = tabs(activity, home.class, pages[i], numeriutili.class, dovesei.class, chisiamo.class);
			// Each report container opens on tab 1 with imageView2 hidden.
			assertEquals(1, host.getCurrentTab());
			assertEquals(View.GONE, activity.findViewById(R.id.imageView2).getVisibility());
			click(activity, R.id.numeriutilibutton, host, 2, View.GONE);
			click(activity, R.id.doveseibutton, host, 3, View.GONE);
			click(activity, R.id.home, host, 0, View.VISIBLE);
			click(activity, R.id.imageView2, host, 4, View.GONE);
			click(activity, R.id.sinistri, host, 1, View.GONE);
		}
		// The container passes the list unchanged to its second tab's intent.
		assertEquals(witnesses, shadowOf(shadowOf(containers[2].getTabHost()).getSpecByTag("second")).getContentAsIntent().getStringArrayListExtra("array"));
	}
}
