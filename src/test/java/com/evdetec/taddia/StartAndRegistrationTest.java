/*
 * Covers the splash screen and the registration form. afterSplash builds the splash, checks that
 * nothing starts before its delay, waits past it and returns the class it started. The "firstTime"
 * preference decides between registration (MainActivity) and the main screen. Registration stores
 * the names and sets that flag, while a missing name only shows a toast.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static com.evdetec.taddia.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndRegistrationTest {

	private static String afterSplash() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(splash.class).setup().get();
		assertNull("opened before its delay", nextStarted());
		// Waits past the splash delay in real time, then runs what is queued on the main looper.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		return nextStarted().getComponent().getClassName();
	}

	@Test
	public void splashOpensRegistrationFirstAndMainScreenOnceRegistered() throws Exception {
		assertEquals(MainActivity.class.getName(), afterSplash());
		// Sets the same flag a finished registration leaves behind.
		prefs().edit().putBoolean("firstTime", true).commit();
		assertEquals(principale.class.getName(), afterSplash());
	}

	private static Activity register(String nome, String cognome, String codiceamico) {
		Activity form = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) form.findViewById(R.id.nomeuno)).setText(nome);
		((EditText) form.findViewById(R.id.cognomeuno)).setText(cognome);
		((EditText) form.findViewById(R.id.codiceamico1)).setText(codiceamico);
		form.findViewById(R.id.inserisci1).performClick();
		return form;
	}

	@Test
	public void registrationStoresTheNamesAndOpensTheMainScreen() {
		Activity form = register("Mario", "Rossi", "");
		assertEquals("Mario", prefs().getString("nome", null));
		assertEquals("Rossi", prefs().getString("cognome", null));
		// An empty codiceamico is still stored, as an empty string rather than left unset.
		assertEquals("", prefs().getString("codiceamico", null));
		assertTrue(prefs().getBoolean("firstTime", false));
		assertEquals(principale.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(form.isFinishing());
	}

	@Test
	public void missingNamesAreRefusedWithTheirMessage() {
		// Each case gives first name, surname and the expected toast. The non-empty codiceamico
		// shows it plays no part in the check.
		String[][] cases = { { "", "", "Per favore inserire nome, e cognome." }, { "", "Rossi", "Per favore inserire nome." },
				{ "Mario", "", "Per favore inserire cognome." } };
		for (String[] c : cases) {
			Activity form = register(c[0], c[1], "X1");
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			assertFalse(form.isFinishing());
		}
		// None of the refused attempts starts a screen or marks the app as registered.
		assertNull(nextStarted());
		assertFalse(prefs().contains("firstTime"));
	}
}
