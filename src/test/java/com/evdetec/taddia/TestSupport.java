package com.evdetec.taddia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's preferences, waiting on background work, photos and a gallery. */
class TestSupport {

	/** Gives the device its id, which a real device always has. */
	static void deviceId(String id) {
		// The report sends this value as dispositivo_id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. This is the file the app reads its settings from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("datiiniziali", 0);
	}

	/** The next activity any screen of the app started. */
	static Intent nextStarted() {
		// Takes the next intent from the application's queue. Each call removes one and returns
		// null once none are left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds, while background threads do their work. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 600 rounds of 50 ms, about 30 s. Idling first lets work that background threads
		// posted to the main thread run before each check.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** Presses a dialog's button; the dialog handles the press on the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs the dialog's handler before the caller asserts on its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes a JPEG photo of the given size; needs native graphics. */
	static File photo(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Fills the bitmap so the photo holds real pixel data; 90 is the JPEG quality.
		bitmap.eraseColor(0xFF3366CC);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Installs the device's media store, which scans camera files and answers for gallery picks. */
	static void installGallery() {
		// Registered under the media store authority, so the app's media queries and calls reach
		// Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	/** Picks the file in the gallery; the media store answers its path for the Uri, or no row for null. */
	static Uri pickFromGallery(File file) {
		// The path is static and read by query() whatever the Uri. Set it before the app resolves
		// the pick.
		Gallery.path = file == null ? null : file.getPath();
		return Uri.parse("content://media/external/images/media/1");
	}

	public static class Gallery extends ContentProvider {
		static String path;

		/** A scanned file keeps its file Uri. */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Answers a file Uri for the path given as arg.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One DATA column. With a null path there is no row, so the app gets a pick that
			// resolves to no file.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (path != null)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
