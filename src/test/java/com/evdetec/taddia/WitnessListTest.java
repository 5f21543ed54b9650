/*
 * Drives the witness list on sinistri3. textView1 opens sinistri4 for a result, and each answer
 * adds nine entries to activity.array and one row to the list. Tapping a row reopens the form to
 * edit that witness in place, and a long swipe or the first long-click dialog item removes it.
 * avantia5 passes the flat array to sinistri5tab. The tests also check that witnesses survive a
 * rotation and that a short swipe slides the row back and keeps it tappable.
 */
package com.evdetec.taddia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WitnessListTest {

	private sinistri3 activity;
	private ListView list;

	private static Intent witness(String nome) {
		String[] keys = { "nome", "cognome", "indirizzo", "cap", "citta", "telefono", "email", "deposizione", "4ruta1" };
		Intent result = new Intent();
		for (String key : keys)
			result.putExtra(key, key.equals("nome") ? nome : key.equals("4ruta1") ? "nofoto" : key + " " + nome);
		return result;
	}

	/** Answers the form the screen opened, checking the witness number it was given. */
	private void answer(int numero, Intent result) {
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(sinistri4.class.getName(), asked.intent.getComponent().getClassName());
		// numero may be put as an int or a long. Adding both getters, each defaulting to 0,
		// accepts either form.
		assertEquals(numero, asked.intent.getIntExtra("numero", 0) + asked.intent.getLongExtra("numero", 0));
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
		// Runs what the result handler posts, so the rows are rebuilt before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertRows(String... names) {
		// Nine entries per witness with the name first, and each row's textView3 shows that name.
		assertEquals(names.length * 9, activity.array.size());
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], activity.array.get(i * 9));
			assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.textView3)).getText().toString());
		}
	}

	private void touch(int action, float x, View row) {
		long now = SystemClock.uptimeMillis();
		// The event sits at the row's vertical centre and goes to the list, so the list's own
		// touch handling decides between tap and swipe.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, row.getTop() + row.getHeight() / 2f, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void witnessesAreAddedEditedSwipedAwayAndDeleted() {
		activity = Robolectric.buildActivity(sinistri3.class).setup().get();
		list = activity.findViewById(R.id.listView);
		activity.findViewById(R.id.textView1).performClick();
		answer(1, witness("Anna"));
		activity.findViewById(R.id.textView1).performClick();
		answer(2, witness("Bruno"));
		activity.findViewById(R.id.textView1).performClick();
		answer(3, witness("Carla"));
		assertRows("Anna", "Bruno", "Carla");
		// Index 10 is 1 × 9 + 1, the second entry (cognome) of the second witness.
		assertEquals("cognome Bruno", activity.array.get(10));

		// Tapping row 1 opens the form filled in with that witness (cnome). The answer keeps
		// numero 2 and replaces the row in place.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("Bruno", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("cnome"));
		answer(2, witness("Bruna"));
		assertRows("Anna", "Bruna", "Carla");

		View row = list.getChildAt(0);
		// Down at x 10, a move to 60, then past 80% of the width and up. The one-second idle lets
		// the slide-out finish before the row is removed.
		touch(MotionEvent.ACTION_DOWN, 10, row);
		touch(MotionEvent.ACTION_MOVE, 60, row);
		touch(MotionEvent.ACTION_MOVE, list.getWidth() * 0.8f, row);
		touch(MotionEvent.ACTION_UP, list.getWidth() * 0.8f, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertRows("Bruna", "Carla");

		// The first item of the long-click dialog removes the row.
		list.getChildAt(1).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertRows("Bruna");

		activity.findViewById(R.id.avantia5).performClick();
		Intent next = TestSupport.nextStarted();
		assertEquals(sinistri5tab.class.getName(), next.getComponent().getClassName());
		// The first two entries of the passed list are the remaining witness's name and surname.
		assertEquals(Arrays.asList("Bruna", "cognome Bruna"), next.getStringArrayListExtra("array").subList(0, 2));
	}

	@Test
	public void theWitnessesOutliveARotation() {
		ActivityController<sinistri3> controller = Robolectric.buildActivity(sinistri3.class).setup();
		activity = controller.get();
		activity.findViewById(R.id.textView1).performClick();
		answer(1, witness("Anna"));
		// recreate builds a new activity as a rotation would, so the list must be looked up again.
		// The idle lets the restored rows be laid out.
		activity = controller.recreate().get();
		list = activity.findViewById(R.id.listView);
		shadowOf(Looper.getMainLooper()).idle();
		assertRows("Anna");
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Editing after the rotation still uses numero 1 and the next add uses 2, so the count
		// survives as well as the rows.
		answer(1, witness("Anna Maria"));
		activity.findViewById(R.id.textView1).performClick();
		answer(2, witness("Bruno"));
		assertRows("Anna Maria", "Bruno");
	}

	@Test
	public void aShortSwipeSlidesBackAndATapStillEdits() {
		activity = Robolectric.buildActivity(sinistri3.class).setup().get();
		list = activity.findViewById(R.id.listView);
		activity.findViewById(R.id.textView1).performClick();
		answer(1, witness("Anna"));
		View row = list.getChildAt(0);
		touch(MotionEvent.ACTION_DOWN, 10, row);
		// A 40-pixel move is too short to remove the row: it slides back to translation 0.
		touch(MotionEvent.ACTION_MOVE, 50, row);
		touch(MotionEvent.ACTION_UP, 50, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertRows("Anna");
		assertEquals(0f, row.getTranslationX(), 0);

		touch(MotionEvent.ACTION_DOWN, 10, row);
		// A plain tap after the short swipe still opens the edit form for witness 1.
		touch(MotionEvent.ACTION_UP, 10, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		answer(1, witness("Anna Maria"));
		assertRows("Anna Maria");
	}
}
