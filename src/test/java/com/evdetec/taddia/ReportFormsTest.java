/*
 * Drives the accident report screens: the first page of sinistri, the photo slots of sinistri2 and
 * the sinistri4 witness form. Each screen is built alone under Robolectric with native graphics,
 * so photos really decode and scale. Photos come from two helpers. camera() writes a real JPEG at
 * the path the screen put in its capture intent and answers with no data. gallery() answers the
 * pick intent with a URI from TestSupport. The first two pages store their values in the
 * preferences and start the next page, while the witness form returns its values in its result
 * intent. sinistri2.rutas is static, so setUp empties it before each test.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static com.evdetec.taddia.TestSupport.photo;
import static com.evdetec.taddia.TestSupport.pickFromGallery;
import static com.evdetec.taddia.TestSupport.prefs;
import static com.evdetec.taddia.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportFormsTest {

	/**
	 * Cache folder for the photos the tests write themselves.
	 */
	private File dir;

	@Before
	public void setUp() {
		sinistri2.rutas.clear();
		TestSupport.installGallery();
		dir = TestSupport.app().getCacheDir();
	}

	private static void type(Activity activity, int[] ids, String[] values) {
		for (int i = 0; i < ids.length; i++)
			((EditText) activity.findViewById(ids[i])).setText(values[i]);
	}

	/**
	 * True only for an ImageView holding a BitmapDrawable that has a bitmap; any other drawable
	 * type fails the cast.
	 */
	private static boolean shows(Activity activity, int id) {
		Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
		return drawable != null && ((BitmapDrawable) drawable).getBitmap() != null;
	}

	/** Takes a photo: the camera writes the file that the screen asked for. */
	private static String camera(Activity activity, int width, int height) throws Exception {
		activity.findViewById(R.id.scattaim).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		// The screen chooses the path, and the test checks only the folder. The test then writes a
		// real image there and returns RESULT_OK with null data, so the screen has to use the path
		// it kept from its own request.
		String path = ((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		assertTrue(path, path.contains("ImmaginiTaddia"));
		photo(new File(path), width, height);
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
		return path;
	}

	private static void gallery(Activity activity, File picked) {
		activity.findViewById(R.id.galleryim).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		// With null, TestSupport supplies a URI the gallery has no path for, which the tests
		// expect to be refused.
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(pickFromGallery(picked)));
	}

	@Test
	public void firstPageStoresTheHandKeptRadioPairsAndFields() {
		Activity activity = Robolectric.buildActivity(sinistri.class).setup().get();
		// Clicking r6 and then r5 must leave r6 unchecked, so r1/r2, r3/r4 and r5/r6 each behave
		// as an exclusive pair.
		for (int id : new int[] { R.id.r2, R.id.r4, R.id.r6, R.id.r5 })
			activity.findViewById(id).performClick();
		int[] radios = { R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6 };
		boolean[] checked = { false, true, false, true, true, false };
		for (int i = 0; i < radios.length; i++)
			assertEquals(checked[i], ((RadioButton) activity.findViewById(radios[i])).isChecked());
		type(activity, new int[] { R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4, R.id.nome_controparte, R.id.cognome_controparte,
				R.id.assicurazione_controparte, R.id.targa_controparte, R.id.descrizione },
				new String[] { "m@r.it", "AB123CD", "2", "Vigili", "Luca", "Verdi", "Generali", "EF456GH", "Tamponamento" });
		activity.findViewById(R.id.imageView4).performClick();

		// The defaults of 9 make a key that was never written fail the test instead of passing as
		// 0.
		assertEquals(0, prefs().getInt("iautorita", 9));
		assertEquals(0, prefs().getInt("feriti", 9));
		assertEquals(1, prefs().getInt("colisione", 9));
		String[] keys = { "email", "targa", "nveicoli", "autorita", "nomecontroparte", "cognomecontroparte", "assicurazionecontroparte", "targacontroparte", "descrizione" };
		String[] values = { "m@r.it", "AB123CD", "2", "Vigili", "Luca", "Verdi", "Generali", "EF456GH", "Tamponamento" };
		for (int i = 0; i < keys.length; i++)
			assertEquals(values[i], prefs().getString(keys[i], null));
		assertEquals(sinistri2tab.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void photosFromCameraAndGalleryBecomeThumbnailsAndAreStored() throws Exception {
		Activity activity = Robolectric.buildActivity(sinistri2.class).setup().get();
		String taken = camera(activity, 800, 600);
		assertTrue(shows(activity, R.id.i1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.cancellare1).getVisibility());
		String picked = photo(new File(dir, "picked.jpg"), 640, 480).getPath();
		gallery(activity, new File(picked));
		assertTrue(shows(activity, R.id.i2));
		// 150 equals Utils.DIMENSIONE. Through decodeAndResizeFile, a 640x480 picture samples by 2
		// to 320x240; sampling stops because 480/4 = 120 is under 150. resize then scales it by
		// 150/320 to about 150x112.
		assertEquals(150, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.i2)).getDrawable()).getBitmap().getWidth());

		// Deleting slot 1 moves the gallery photo up: slot 2 empties and its delete button hides.
		// On saving, ruta1 holds the picked path and ruta2 an empty string.
		activity.findViewById(R.id.cancellare1).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.cancellare2).getVisibility());
		assertFalse(shows(activity, R.id.i2));
		activity.findViewById(R.id.imageView4).performClick();
		assertEquals(picked, prefs().getString("ruta1", null));
		assertEquals("", prefs().getString("ruta2", null));
		assertEquals(sinistri3tab.class.getName(), nextStarted().getComponent().getClassName());
		// Deleting a thumbnail leaves the camera's file on disk.
		assertTrue(new File(taken).exists());
	}

	@Test
	public void photoRulesDropUndecodableTurnUprightAndStopAtThree() throws Exception {
		Activity activity = Robolectric.buildActivity(sinistri2.class).setup().get();
		File text = new File(dir, "note.jpg");
		try (FileWriter out = new FileWriter(text)) {
			out.write("not an image");
		}
		// A file that does not decode as an image is refused with a toast and takes no slot. A
		// pick with no path is refused the same way and must show exactly one toast.
		gallery(activity, text);
		assertEquals("La foto selezionata non esiste oppure non viene presa dalla gallery nativa.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, sinistri2.rutas.size());
		ShadowToast.reset();
		gallery(activity, null);
		assertEquals("a pick the gallery has no path for is dropped too", 1, ShadowToast.shownToastCount());
		assertEquals(0, sinistri2.rutas.size());

		activity.findViewById(R.id.scattaim).performClick();
		// A cancelled capture is still answered, with RESULT_CANCELED, and must add no slot.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("a cancelled shot leaves no slot", 0, sinistri2.rutas.size());

		// The 800x600 photo samples by 4 to 200x150, since 800/8 = 100 stops the sampling. resize
		// scales that by 0.75 to about 150x112, and the 90 degree EXIF rotation turns it to about
		// 112x150, hence height 150 and width under 150.
		File rotated = photo(new File(dir, "rotated.jpg"), 800, 600);
		ExifInterface exif = new ExifInterface(rotated.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		gallery(activity, rotated);
		BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.i1)).getDrawable();
		assertEquals(150, thumbnail.getBitmap().getHeight());
		assertTrue(thumbnail.getBitmap().getWidth() < 150);

		// Two more picks fill the third slot. With three photos, both buttons show a toast and
		// start nothing, and the camera button's toast is the latest.
		gallery(activity, rotated);
		gallery(activity, rotated);
		assertTrue(shows(activity, R.id.i3));
		ShadowToast.reset();
		activity.findViewById(R.id.galleryim).performClick();
		activity.findViewById(R.id.scattaim).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Cancella una foto per poter scattare un'altra", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(3, sinistri2.rutas.size());
	}

	private static final int[] WITNESS_FIELDS = { R.id.nome, R.id.cognome, R.id.indirizzo, R.id.cap, R.id.citta, R.id.telefono, R.id.email, R.id.deposizione };
	private static final String[] WITNESS_KEYS = { "nome", "cognome", "indirizzo", "cap", "citta", "telefono", "email", "deposizione" };
	private static final String[] WITNESS = { "Anna", "Bianchi", "Via Po 1", "10100", "Torino", "011222", "a@b.it", "Ho visto tutto" };

	/**
	 * Presses fatto4 and checks that the form finished with RESULT_OK before returning its result
	 * intent.
	 */
	private static Intent done(Activity activity) {
		activity.findViewById(R.id.fatto4).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void witnessFormReturnsItsValuesWithOrWithoutAPhoto() throws Exception {
		// numero is shown as the witness number. With no photo, the result carries nofoto under
		// 4ruta1.
		Activity activity = Robolectric.buildActivity(sinistri4.class, new Intent().putExtra("numero", 3)).setup().get();
		assertEquals("3", ((TextView) activity.findViewById(R.id.testimone)).getText().toString());
		type(activity, WITNESS_FIELDS, WITNESS);
		Intent result = done(activity);
		for (int i = 0; i < WITNESS_KEYS.length; i++)
			assertEquals(WITNESS[i], result.getStringExtra(WITNESS_KEYS[i]));
		assertEquals("nofoto", result.getStringExtra("4ruta1"));

		activity = Robolectric.buildActivity(sinistri4.class, new Intent().putExtra("numero", 1)).setup().get();
		String taken = camera(activity, 800, 600);
		assertTrue(shows(activity, R.id.i1));
		assertEquals(taken, done(activity).getStringExtra("4ruta1"));

		activity = Robolectric.buildActivity(sinistri4.class, new Intent().putExtra("numero", 1)).setup().get();
		// On this form, a pick with no path shows its own message, different from the one
		// sinistri2 shows.
		gallery(activity, null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Non si \u00e8 potuto riuscire"));
		File picked = photo(new File(dir, "witness.jpg"), 300, 300);
		gallery(activity, picked);
		// Deleting the picked photo turns the result back to nofoto.
		activity.findViewById(R.id.cancellare).performClick();
		assertFalse(shows(activity, R.id.i1));
		assertEquals("nofoto", done(activity).getStringExtra("4ruta1"));
	}

	@Test
	public void editingAWitnessShowsItsValuesAndKeepsItsPhoto() throws Exception {
		String picture = photo(new File(dir, "edit.jpg"), 300, 300).getPath();
		// An edit passes each value under its key with a c prefix, the photo path as cruta and
		// requestCode 1. The form must fill the fields, show the photo and return the same path.
		Intent edit = new Intent().putExtra("numero", 2).putExtra("requestCode", 1).putExtra("cruta", picture);
		for (int i = 0; i < WITNESS_KEYS.length; i++)
			edit.putExtra("c" + WITNESS_KEYS[i], WITNESS[i]);
		Activity activity = Robolectric.buildActivity(sinistri4.class, edit).setup().get();
		for (int i = 0; i < WITNESS_FIELDS.length; i++)
			assertEquals(WITNESS[i], ((EditText) activity.findViewById(WITNESS_FIELDS[i])).getText().toString());
		assertTrue(shows(activity, R.id.i1));
		assertEquals(picture, done(activity).getStringExtra("4ruta1"));
	}

	@Test
	public void witnessFormBackCancelsAndTheBarAsksBeforeLeaving() {
		Activity activity = Robolectric.buildActivity(sinistri4.class).setup().get();
		// Back finishes the form with RESULT_CANCELED and no question.
		activity.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(sinistri4.class).setup().get();
		// The bar buttons home and dovesei ask first: neutral stays on the form, and negative
		// leaves it.
		activity.findViewById(R.id.home).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Vuole salvare i cambi?", shadowOf(ask).getMessage().toString());
		press(ask, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.dovesei).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertNotNull(ask);
	}
}
