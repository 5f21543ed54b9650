/*
 * Smoke tests over the app's screens. One test builds every activity the package declares and
 * walks each window's view tree, checking that every visible image view has something to draw. It
 * then checks the log for the crash sessions the reporting screens start. The other tests click
 * rows on two information screens and check the intents those clicks start.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Every image view that shows draws something. */
	private static void assertImagesShow(View view, String screen) {
		// A view that is not visible, and all of its children, is skipped.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof ImageView)
			assertTrue(screen + " has an empty image view", ((ImageView) view).getDrawable() != null || view.getBackground() != null);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				assertImagesShow(((ViewGroup) view).getChildAt(i), screen);
	}

	@Test
	public void everyDeclaredScreenStartsAndTheReportingOnesStartACrashSession() throws Exception {
		// One summary container is built first so that sinistri5 can be given a parent, as it
		// needs one to start.
		Activity summaryTabs = Robolectric.buildActivity(sinistri5tab.class, new Intent().putStringArrayListExtra("array", new ArrayList<String>())).setup().get();
		ActivityInfo[] declared = TestSupport.app().getPackageManager().getPackageInfo("com.evdetec.taddia", PackageManager.GET_ACTIVITIES).activities;
		// Pins the number of activities in the manifest, so adding or removing a screen means
		// updating this count.
		assertEquals(16, declared.length);
		for (ActivityInfo info : declared) {
			// Every declared name must load as an Activity subclass, or asSubclass throws.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class));
			if (info.name.endsWith(".sinistri5"))
				shadowOf(controller.get()).setParent(summaryTabs);
			assertImagesShow(controller.setup().get().getWindow().getDecorView(), info.name);
		}
		Set<String> sessions = new HashSet<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BugSense"))
			sessions.add(item.msg.substring(item.msg.lastIndexOf('.') + 1));
		// containsAll allows other screens to start sessions too.
		assertTrue(sessions.toString(), sessions.containsAll(java.util.Arrays.asList("principale", "home", "sinistri2", "sinistri3", "sinistri5")));
	}

	@Test
	public void usefulNumbersDialTheirNumbersAndTheLastRowOpensTheSite() {
		Activity activity = Robolectric.buildActivity(numeriutili.class).setup().get();
		int[] rows = { R.id.layassistenza, R.id.polizia, R.id.carabinieri, R.id.verde };
		String[] numbers = { "tel:118", "tel:113", "tel:112", "tel:800340085" };
		for (int i = 0; i < rows.length; i++) {
			// nextStarted takes the intent off the queue, so each click must start exactly one
			// intent, matched by position in numbers.
			activity.findViewById(rows[i]).performClick();
			Intent dial = nextStarted();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals(numbers[i], dial.getDataString());
		}
		activity.findViewById(R.id.bionda).performClick();
		assertEquals("http://www.company.example", nextStarted().getDataString());
	}

	@Test
	public void aboutOpensTheTariffPdf() {
		Activity activity = Robolectric.buildActivity(chisiamo.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The link is found by position, as the second child of the content root's first child, so
		// reordering that layout breaks this test.
		View link = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
		link.performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.ancsa.it/data/files/Tariffe-Soccorso.pdf", view.getDataString());
	}
}
