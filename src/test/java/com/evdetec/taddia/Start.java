package com.evdetec.taddia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (the test run leaves it out): Robolectric stands for the device.
 * It starts the API server stand-in and points the app at it, starts the launcher activity that
 * the manifest declares, lets its timer fire, starts the screen it asked for and prints what that
 * screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ApiServer server = ApiServer.start();
		Context app = RuntimeEnvironment.getApplication();
		// The same preferences file as TestSupport.prefs(). It is set before the launcher starts,
		// so every screen uses this server.
		app.getSharedPreferences("datiiniziali", 0).edit().putString("server", server.url()).commit();
		Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The sleep outlasts the launcher's timer. idle() then runs the work the timer posted to
		// the main looper.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		// The activity the launcher started once its timer fired.
		launch(shadowOf(launcher).getNextStartedActivity());
		server.stop();
	}

	private static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Screen reached: " + type.getSimpleName());
		show(activity.getWindow().getDecorView());
		return activity;
	}

	private static void show(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in brackets instead.
			System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i));
	}
}
