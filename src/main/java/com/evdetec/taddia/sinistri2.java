/*
 * Manages up to three image attachments whose file paths live in the static list rutas. The camera
 * button creates a timestamped target file, stores its path in the "auxfoto" preferences and in
 * rutas, then launches capture with request 1; a cancelled capture removes that last path again.
 * The gallery button launches a pick with request 4 and appends the path resolved by getPath.
 * After every change, rutas() drops paths that no longer decode and redraws the three thumbnail
 * slots and their delete buttons. The forward image saves the paths through sin2 and starts
 * sinistri3tab, while the back image finishes this activity.
 */
package com.evdetec.taddia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class sinistri2 extends Activity
{

	// vars
	static ArrayList<String> rutas = new ArrayList<String>();
	Bitmap photo, canvasBitmap;
	/**
	 * File URI of the latest camera target; sacarfoto falls back to it when the path kept in
	 * preferences does not decode.
	 */
	private Uri mMakePhotoUri;
	private File photofile = null;
	ImageView foto1, foto2, foto3;
	ImageView cancellare1, cancellare2, cancellare3;
	StringBuilder log;
	private String selectedImagePath;

	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.cuatro);
		// Must run before rutas() below, which shows or hides the delete buttons this call looks
		// up.
		bottoniCancellare();

		((ImageView) findViewById(R.id.imageView4)).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				final Intent intent = new Intent(sinistri2.this, sinistri3tab.class);
				// sin2 commits the paths synchronously before the next activity starts.
				sin2(sinistri2.this);
				startActivity(intent);
			}
		});
		((ImageView) findViewById(R.id.imageView3)).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// rutas() draws into these slots, so they are looked up before the call at the end of
		// onCreate.
		foto1 = (ImageView) findViewById(R.id.i1);
		foto2 = (ImageView) findViewById(R.id.i2);
		foto3 = (ImageView) findViewById(R.id.i3);
		final ImageView scatta = (ImageView) findViewById(R.id.scattaim);
		final ImageView gallery = (ImageView) findViewById(R.id.galleryim);

		scatta.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				photo = null;
				hacerfoto();
			}
		});

		gallery.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Three slots is the limit that the layout and sin2 handle, so a fourth pick is
				// refused with a toast.
				if (rutas.size() < 3)
				{
					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					i.setType("image/*");
					startActivityForResult(i, 4);
				} else
				{
					Toast.makeText(sinistri2.this, "Cancella una foto per poter scattare un'altra", Toast.LENGTH_LONG).show();
				}

			}
		});
		rutas();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes other than OK and CANCELED skip both branches and only refresh the slots.
		if (resultCode == RESULT_OK)
		{
			System.out.println(leggoruta());
			if (requestCode == 1)
			{
				try
				{
					// Asks the media scanner to index the new file so it appears in the gallery;
					// the path comes from the copy that hacerfoto stored in preferences.
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					File f = new File(leggoruta());
					Uri contentUri = Uri.fromFile(f);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				} catch (Exception e)
				{

					e.printStackTrace();
				}

			}
			if (requestCode == 4)
			{

				try
				{

					// A null result intent makes this throw NullPointerException, which is caught
					// below with a toast and adds nothing.
					Uri selectedImageUri = data.getData();

					// MEDIA GALLERY
					selectedImagePath = getPath(selectedImageUri);

					// getPath can return null; new File(null) then throws inside preRutas, which
					// removes the entry again with a toast.
					rutas.add(selectedImagePath);
				} catch (NullPointerException e)
				{
					Toast.makeText(this, "ERROR 5", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}
		} else if (resultCode == RESULT_CANCELED)
		{
			// A cancelled gallery pick added nothing, so only the camera request has a path to
			// undo.
			if (requestCode == 1)
			{
				// Foto non scattata: tolgo il percorso aggiunto in hacerfoto()
				rutas.remove(rutas.size() - 1);
			}
		}
		rutas();
	}

	/**
	 * Builds the target file name from the current time to the second, so two captures within the
	 * same second get the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	public void hacerfoto()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String n = sdf.format(new Date());
		String fotoname = "Immagine-" + n + ".jpg";

		File photostorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		File photostorage2 = new File(photostorage, "ImmaginiTaddia");

		photostorage2.mkdirs();

		photofile = new File(photostorage2, fotoname);

		mMakePhotoUri = Uri.fromFile(photofile);
		if (rutas.size() < 3)
		{
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, mMakePhotoUri);
			// The path is stored in preferences and appended to rutas before the camera starts;
			// the preferences copy survives if the activity is recreated in the meantime, unlike
			// mMakePhotoUri.
			salvaruta(sinistri2.this, mMakePhotoUri.getPath());
			rutas.add(mMakePhotoUri.getPath());
			startActivityForResult(i, 1);
		} else
		{
			Toast.makeText(this, "Cancella una foto per poter scattare un'altra", Toast.LENGTH_LONG).show();
		}

	}

	public String getPath(Uri uri)
	{
		String[] projection = { MediaStore.Images.Media.DATA };
		// Resolves a gallery content URI to a file path through the DATA column. It reads only the
		// first row, and gives null when there is no such column or row.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst())
			return null;
		return cursor.getString(column_index);
	}

	/**
	 * Decodes the pending camera photo into photo, first from the path in preferences, then from
	 * mMakePhotoUri. Returns the path that decoded, or the initial empty filename if both fail.
	 * Catching Throwable also covers OutOfMemoryError, and a null mMakePhotoUri ends in the ERROR
	 * 8 toast.
	 */
	public String sacarfoto()
	{
		String filename = "";
		photo = null;
		if (photo == null)
		{
			try
			{
				photo = Utils.decodeAndResizeFile(new File(leggoruta()));
				filename = leggoruta();
			} catch (Throwable e)
			{
				Toast.makeText(this, "ERROR 7", Toast.LENGTH_LONG).show();
				photo = null;
				e.printStackTrace();
			}
		}

		if (photo == null)
		{
			try
			{
				photo = Utils.decodeAndResizeFile(new File(mMakePhotoUri.getPath()));
				filename = mMakePhotoUri.getPath();
			} catch (Throwable e)
			{
				Toast.makeText(this, "ERROR 8", Toast.LENGTH_LONG).show();
				photo = null;
				e.printStackTrace();
			}
		}
		return filename;

	}

	/**
	 * Each delete button removes a fixed index, and later paths shift down: with three paths,
	 * deleting index 0 moves the second path into slot 1. rutas() shows a button only while its
	 * index exists.
	 */
	public void bottoniCancellare()
	{
		cancellare1 = (ImageView) findViewById(R.id.cancellare1);
		cancellare1.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				rutas.remove(0);
				rutas();
			}
		});
		cancellare2 = (ImageView) findViewById(R.id.cancellare2);
		cancellare2.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				rutas.remove(1);
				rutas();
			}
		});

		cancellare3 = (ImageView) findViewById(R.id.cancellare3);
		cancellare3.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				rutas.remove(2);
				rutas();
			}
		});
	}

	/**
	 * Writes the first three paths as ruta1 to ruta3 in "datiiniziali" and fills unused keys with
	 * empty strings; a list longer than three matches no branch and changes nothing.
	 */
	public static void sin2(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences("datiiniziali", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if (rutas.size() == 0)
		{
			editor.putString("ruta1", "");
			editor.putString("ruta2", "");
			editor.putString("ruta3", "");
		} else if (rutas.size() == 1)
		{
			editor.putString("ruta1", rutas.get(0));
			editor.putString("ruta2", "");
			editor.putString("ruta3", "");
		} else if (rutas.size() == 2)
		{
			editor.putString("ruta1", rutas.get(0));
			editor.putString("ruta2", rutas.get(1));
			editor.putString("ruta3", "");
		} else if (rutas.size() == 3)
		{
			editor.putString("ruta1", rutas.get(0));
			editor.putString("ruta2", rutas.get(1));
			editor.putString("ruta3", rutas.get(2));
		}
		editor.commit();
	}

	public static void salvaruta(Context context, String ruta)
	{
		// Kept in its own file, "auxfoto", which holds only the latest camera target path.
		SharedPreferences settings = context.getSharedPreferences("auxfoto", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("fotoruta", ruta);
		editor.commit();
	}

	public String leggoruta()
	{
		String ruta = null;
		SharedPreferences sharedPreferences = getSharedPreferences("auxfoto", MODE_PRIVATE);
		try
		{
			ruta = sharedPreferences.getString("fotoruta", null);
		} catch (Exception e)
		{
			Toast.makeText(this, "ERROR 9", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return ruta;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// Saves the path list with the instance state; onRestoreInstanceState puts it back into
		// the static field.
		savedInstanceState.putStringArrayList("rutas", rutas);
		Log.d("onSaveInstance", "guardadas Rutas");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		rutas = savedInstanceState.getStringArrayList("rutas");
		Log.d("onSaveInstance", "recuperadas Rutas");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("LifeCycle", "onDestroy");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		rutas();
	}

	/**
	 * Removes every path whose file does not decode to a bitmap and shows a toast for each one.
	 */
	public void preRutas()
	{
		Bitmap check;

		for (int i = 0; i < rutas.size(); i++)
		{
			check = null;
			try
			{
				check = Utils.decodeAndResizeFile(new File(rutas.get(i)));

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			if (check == null)
			{
				rutas.remove(i);
				// Steps back so the element that shifted into index i is checked next: with [a, b,
				// c] and b failing at i 1, the list becomes [a, c] and c is checked at i 1.
				i--;
				try
				{
					Toast.makeText(this, "La foto selezionata non esiste oppure non viene presa dalla gallery nativa.", Toast.LENGTH_LONG).show();
				} catch (Exception e)
				{

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Slot n shows the nth path, decoded, passed through Utils.resize and given a transparent
	 * background, and its delete button is shown. Slots without a path get the fondoicona
	 * background and a hidden delete button. preRutas runs first, so paths that failed to decode
	 * are dropped before drawing.
	 */
	public void rutas()
	{
		preRutas();
		if (rutas.size() > 0)
		{
			photo = null;
			photo = Utils.decodeAndResizeFile(new File(rutas.get(0)));
			photo = Utils.resize(photo, rutas.get(0));
			foto1.setImageBitmap(photo);
			foto2.setImageBitmap(null);
			foto2.setBackgroundResource(R.drawable.fondoicona);
			foto3.setImageBitmap(null);
			foto3.setBackgroundResource(R.drawable.fondoicona);
			Log.d("rutas()", "foto1");
			photo = null;
			foto1.setBackgroundColor(Color.parseColor("#00000000"));
			cancellare1.setVisibility(View.VISIBLE);
		} else
		{
			cancellare1.setVisibility(View.GONE);
			foto1.setImageBitmap(null);
			foto1.setBackgroundResource(R.drawable.fondoicona);
			cancellare2.setVisibility(View.GONE);
			foto2.setImageBitmap(null);
			foto2.setBackgroundResource(R.drawable.fondoicona);
			cancellare3.setVisibility(View.GONE);
			foto3.setImageBitmap(null);
			foto3.setBackgroundResource(R.drawable.fondoicona);
		}
		if (rutas.size() > 1)
		{
			photo = null;
			photo = Utils.decodeAndResizeFile(new File(rutas.get(1)));
			photo = Utils.resize(photo, rutas.get(1));
			foto2.setImageBitmap(photo);
			foto3.setBackgroundResource(R.drawable.fondoicona);
			Log.d("rutas()", "foto2");
			photo = null;
			foto2.setBackgroundColor(Color.parseColor("#00000000"));
			cancellare2.setVisibility(View.VISIBLE);
		} else
		{
			cancellare2.setVisibility(View.GONE);
			foto2.setBackgroundResource(R.drawable.fondoicona);
			cancellare3.setVisibility(View.GONE);
			foto3.setBackgroundResource(R.drawable.fondoicona);
		}
		if (rutas.size() > 2)
		{
			photo = null;
			photo = Utils.decodeAndResizeFile(new File(rutas.get(2)));
			photo = Utils.resize(photo, rutas.get(2));
			foto3.setImageBitmap(photo);
			Log.d("rutas()", "foto3");
			photo = null;
			foto3.setBackgroundColor(Color.parseColor("#00000000"));
			cancellare3.setVisibility(View.VISIBLE);
		} else
		{
			cancellare3.setVisibility(View.GONE);
			foto3.setBackgroundResource(R.drawable.fondoicona);
		}
		System.out.println(rutas.size());
	}
}
