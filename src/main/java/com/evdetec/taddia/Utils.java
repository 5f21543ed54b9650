package com.evdetec.taddia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Shared helpers: the registration data, dialling, network and Maps checks, and photo thumbnails.
 */
public class Utils {

	/** Longest side, in pixels, of the photo thumbnails. */
	static final int DIMENSIONE = 150;

	/**
	 * Stores the registration in "datiiniziali" with firstTime true, so splash opens principale
	 * from then on. commit() is synchronous, so the values are there before principale starts.
	 */
	public static void datos1(String nome, String cognome, String codiceamico, Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences("datiiniziali", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("nome", nome);
		editor.putString("cognome", cognome);
		editor.putString("codiceamico", codiceamico);
		editor.putBoolean("firstTime", true);
		editor.commit();
	}

	/** Opens the dialler on the number, as home does. */
	public static void chiama(int numero, Context context) {
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		// The number is joined as an int, so it never carries a leading zero or plus sign.
		callIntent.setData(Uri.parse("tel:" + numero));
		try {
			// With no app to handle ACTION_DIAL this throws, and the user gets the toast instead.
			context.startActivity(callIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "Impossibile chiamare", Toast.LENGTH_LONG).show();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which is reported as false.
		return info != null && info.isConnected();
	}

	public static boolean isGoogleMapsInstalled(Context context) {
		try {
			context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Decodes the image sampled down by powers of two while both sides stay above DIMENSIONE.
	 * Returns null when the file is missing or is not an image.
	 */
	public static Bitmap decodeAndResizeFile(File file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// This reads only the size. A file that is not a decodable image leaves a non-positive
		// width or height.
		BitmapFactory.decodeFile(file.getPath(), bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
			return null;
		int scale = 1;
		// 800 x 600 stops at scale 4 and decodes at 200 x 150; one more halving would give 100 x
		// 75. Images with a side under 300 px decode at full size.
		while (bounds.outWidth / (scale * 2) >= DIMENSIONE && bounds.outHeight / (scale * 2) >= DIMENSIONE)
			scale *= 2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * Scales the bitmap so its longest side is DIMENSIONE and turns it upright according to the
	 * EXIF orientation of the file at path.
	 */
	public static Bitmap resize(Bitmap photo, String path) {
		if (photo == null)
			return null;
		// The longest side becomes 150 either way, so small images are enlarged: 200 x 160 scales
		// by 0.75 to 150 x 120, and a 100 px side scales by 1.5.
		float scale = (float) DIMENSIONE / Math.max(photo.getWidth(), photo.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				matrix.postRotate(90);
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				matrix.postRotate(180);
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				matrix.postRotate(270);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
	}
}
