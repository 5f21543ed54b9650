/*
 * Collects one person's contact details, a free-text statement and at most one photo on a single
 * screen, and hands them back to the calling activity as result extras. onCreate fills the fields
 * from the launching intent's extras unless its requestCode extra is -1, then wires the buttons.
 * Before the camera starts, the target file path is written to shared preferences;
 * onActivityResult reloads the picture from that stored path, falling back on the kept URI.
 * Whether foto1 shows a drawable decides the returned photo path: ruta when an image is shown,
 * otherwise the literal nofoto.
 */
package com.evdetec.taddia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class sinistri4 extends Activity{

	/**
	 * File the camera is asked to write into; set in hacerfoto and used afterwards to ask the
	 * media scanner to index the new picture.
	 */
	private File photofile;
	Bitmap photo;
	ImageView cancellare, foto1;
	/**
	 * Path of the photo now shown, returned under "4ruta1" by the done button while foto1 has a
	 * drawable.
	 */
	String ruta;
	Bitmap canvasBitmap;
	/**
	 * File URI handed to the camera; kept across recreation through onSaveInstanceState so the
	 * picture can still be found when the result arrives.
	 */
	private Uri mMakePhotoUri;
	private String selectedImagePath;
	String rutaaux;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The saved path is read before super.onCreate so mMakePhotoUri is set again when the
		// system recreates this activity, e.g. after it was killed while the camera app was in
		// front.
		if (savedInstanceState != null){
			rutaaux = savedInstanceState.getString("path");
			if (rutaaux != null) mMakePhotoUri = Uri.fromFile(new File(rutaaux));
		}		
		
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sei);
		
		ImageView tornaindietro = (ImageView)findViewById(R.id.imageView3);
		tornaindietro.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
		
		cancellare = (ImageView)findViewById(R.id.cancellare);
		cancellare.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Clearing the drawable frees the single photo slot, since the camera button, the
				// gallery result and fatto all test foto1.getDrawable() against null.
				foto1.setImageDrawable(null);
				cancellare.setVisibility(View.GONE);
				foto1.setBackgroundResource(R.drawable.fondoicona);
			}
		});
		cancellare.setVisibility(View.GONE);
		
		ImageView numeriutili = (ImageView)findViewById(R.id.numeriutili);
		ImageView dovesei = (ImageView)findViewById(R.id.dovesei);	
		ImageView home = (ImageView)findViewById(R.id.home);
		
		// One listener serves the three bar buttons; it only shows a dialog and never navigates
		// anywhere itself.
		OnClickListener listener = new OnClickListener(){ 			
			public void onClick(View v) {
			
				AlertDialog.Builder builder = new AlertDialog.Builder(sinistri4.this);
				
				DialogInterface.OnClickListener dialoglistener = new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog,int whichButton){
	                    switch(whichButton){
	                    // Only "No" leaves the screen without returning data. "Annulla" has no
	                    // listener, so it just dismisses the dialog.
	                    case DialogInterface.BUTTON_NEGATIVE:
	                        finish();
	                        break;	               
	                    }
	                }
	            }; 
				
				builder.setTitle("Ha premuto un'altro bottone della barra");
				builder.setMessage("Vuole salvare i cambi?");
				builder.setNeutralButton("Annulla", null);
				builder.setNegativeButton("No", dialoglistener);
				builder.show();

			}	
		};
		
		home.setOnClickListener(listener);
		numeriutili.setOnClickListener(listener);
		dovesei.setOnClickListener(listener);
		
		//----------settare questo numero-----|
		Bundle bundlecambio =getIntent().getExtras();
		TextView ntestimone = (TextView)findViewById(R.id.testimone);
		// A missing "numero" key yields 0 from getInt; a null extras bundle throws and is caught,
		// so the screen still opens.
		try{
			ntestimone.setText(String.valueOf(bundlecambio.getInt("numero")));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		foto1 = (ImageView)findViewById(R.id.i1);
		
		try{
			// getInt gives 0 for a missing key, so only an explicit -1 skips the prefill; any
			// other value copies the c-prefixed extras into the fields.
			int requestCode = bundlecambio.getInt("requestCode");

			if (requestCode != -1){

				EditText etnome = (EditText)findViewById(R.id.nome);
				EditText etcognome = (EditText)findViewById(R.id.cognome);
				EditText etindirizzo = (EditText)findViewById(R.id.indirizzo);
				EditText etcap = (EditText)findViewById(R.id.cap);
				EditText etcitta = (EditText)findViewById(R.id.citta);
				EditText ettelefono = (EditText)findViewById(R.id.telefono);
				EditText etemail = (EditText)findViewById(R.id.email);		
				EditText etdeposizione = (EditText)findViewById(R.id.deposizione);		
				etdeposizione.setSelection(0);

				String cruta = bundlecambio.getString("cruta");

				etnome.setText(bundlecambio.getString("cnome"));
				etcognome.setText(bundlecambio.getString("ccognome"));
				etindirizzo.setText(bundlecambio.getString("cindirizzo"));
				etcap.setText(bundlecambio.getString("ccap"));
				etcitta.setText(bundlecambio.getString("ccitta"));
				ettelefono.setText(bundlecambio.getString("ctelefono"));		
				etemail.setText(bundlecambio.getString("cemail"));	
				etdeposizione.setText(bundlecambio.getString("cdeposizione"));	
				
				// "nofoto" is the same marker fatto sends back when no image is shown, so a round
				// trip keeps the no-photo state; a null cruta throws here and lands in the outer
				// catch with the text fields already filled.
				if (!cruta.equals("nofoto")){
					ruta = cruta;
					// Tries the sized decode first and, if that throws, a plain full-size decode;
					// both results go through Utils.resize with the same path.
					try {
						photo = Utils.decodeAndResizeFile(new File(cruta));
						photo = Utils.resize(photo, cruta);
					} catch (Exception e) {
						try{
							photo = BitmapFactory.decodeFile(cruta);
							photo = Utils.resize(photo, cruta);
						}catch(Exception e1){ 
							Toast.makeText(this, "Errore al caricare la foto. Tuttavia sar\u00e0\u00a0 possibile inviarla al server anche se non sia visibile.", Toast.LENGTH_LONG).show();}
						} 
					
					foto1.setImageBitmap(photo);
					foto1.setBackgroundColor(Color.parseColor("#00000000"));
					cancellare.setVisibility(View.VISIBLE);
				}else foto1.setBackgroundResource(R.drawable.fondoicona);
			}
		}catch(Exception e){	
			e.printStackTrace();
		}

		// Registers the done button that packs the fields into the result.
		fatto();

		ImageView scatta = (ImageView)findViewById(R.id.scattaim);
		ImageView gallery = (ImageView)findViewById(R.id.galleryim);

		scatta.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// Only one photo is allowed, so the camera starts only when the slot is empty;
				// request code 1 is matched in onActivityResult.
				if (foto1.getDrawable() == null){
					hacerfoto(1);
				}
				else{
					Toast.makeText(sinistri4.this, "Cancella una foto per poter scattare un'altra", Toast.LENGTH_LONG).show();
				}
			}

		});

		gallery.setOnClickListener(new OnClickListener(){

			public void onClick(View v) { 
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 4 marks the gallery pick in onActivityResult.
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4);
			}

		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored and the current photo stays as it is.
		if (resultCode == RESULT_OK) {

			//----------------- 1 CAMERA ---------------------
			if (requestCode == 1){

				// sacarfoto sets photo as a side effect and returns the path it decoded, or an
				// empty string when both attempts fail.
				String filename = sacarfoto();

				sacarfoto();

				if (photo !=  null){

					ruta = sacarfoto();
					foto1.setBackgroundColor(Color.parseColor("#00000000"));
					photo = Utils.resize(photo, filename);
					foto1.setImageBitmap(photo);
					cancellare.setVisibility(View.VISIBLE);

					//----------------- /1 CAMERA ---------------------	

				} else {
					cancellare.setVisibility(View.GONE);
					foto1.setBackgroundResource(R.drawable.fondoicona);
					Toast.makeText(this, "C'\u00e8 stato un errore, riprova a scattare la foto", Toast.LENGTH_LONG).show();
				}
				// photofile is only set by hacerfoto in this instance, so after recreation it is
				// null; the exception is caught and the scan is skipped.
				try{
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //Call the media scanner on the new photo
					File file = new File(photofile.getAbsolutePath());
					Uri contentUri = Uri.fromFile(file);
					mediaScanIntent.setData(contentUri);
					sendBroadcast(mediaScanIntent);
				}catch(Exception e){e.printStackTrace();}
			}

			if (requestCode == 4) {
				try {
					// When data, its URI or the resolved path is null, the NullPointerException
					// leads to the fallbacks: first a bitmap in the "data" extra, then a direct
					// decode of selectedImagePath.
					Uri selectedImageUri = data.getData();
					selectedImagePath = getPath(selectedImageUri);
					photo = Utils.decodeAndResizeFile(new File(selectedImagePath));
				} catch (NullPointerException e){
					try{
						photo = (Bitmap) data.getExtras().get("data");
					}catch(Exception e1){
						photo = BitmapFactory.decodeFile(selectedImagePath);
					} 
				}

				if (photo!=null){
					// The gallery button does not check the slot, so the one-photo rule is applied
					// here when the picker returns.
					if (foto1.getDrawable() == null){	
						photo = Utils.resize(photo, selectedImagePath);
						ruta = selectedImagePath;
						foto1.setImageBitmap(photo);
						foto1.setBackgroundColor(Color.parseColor("#00000000"));
						cancellare.setVisibility(View.VISIBLE);
					} else{
						Toast.makeText(this, "Cancella una foto per poter scattare un'altra", Toast.LENGTH_LONG).show();
					}
				} else Toast.makeText(this, "Non si \u00e8 potuto riuscire, riprova scattando una foto o scegliendo una foto dalla gallery.", Toast.LENGTH_LONG).show();
			}
		}
	}
	//---------------------------- funcion que lanza la camara para sacar la foto ---------

	@SuppressLint("SimpleDateFormat")
	public void hacerfoto(int requestCode) {

		//--------- Con esto creo un nombre largo para cada foto basado en la fecha y hora en el momento de realizar la foto ---------//
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");     
		// Name from the current date and time to the second, e.g. a shot taken at 14:05:09 ends in
		// _140509.jpg.
		String timestamp = sdf.format(new Date());                          
		String fotoname = "Immagine-" + timestamp + ".jpg";

		//create a file to write bitmap data on memory card
		File photostorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);	
		File photostorage2 = new File(photostorage,"ImmaginiTaddia");
		// Creates ImmaginiTaddia under the public Pictures folder when absent; the result of
		// mkdirs is not checked.
		photostorage2.mkdirs();
		photofile = new File(photostorage2, fotoname);

		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mMakePhotoUri = Uri.fromFile(photofile);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mMakePhotoUri);
		// The path is kept twice, in shared preferences and in mMakePhotoUri, and sacarfoto tries
		// them in that order.
		salvaruta(this, mMakePhotoUri.getPath());
		startActivityForResult(captureIntent, requestCode);

	}

	//---------------------------Sacar la ruta del documento seleccionado -----------------
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// Without a DATA column or a row there is no path, and the caller falls back on null.
		int column_index = cursor .getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) return null;
		return cursor.getString(column_index);
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_CANCELED with an empty intent, so the caller receives no field
		// values.
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	/**
	 * Registers the done button, which reads all eight text fields at click time, adds the photo
	 * path or "nofoto" under "4ruta1", and finishes with RESULT_OK.
	 */
	public void fatto(){
		ImageView iv =(ImageView)findViewById(R.id.fatto4);
		iv.setOnClickListener(new OnClickListener(){ 			
			public void onClick(View v) {
				Intent intent = new Intent();

				String nome = ((EditText)findViewById(R.id.nome)).getText().toString();
				String cognome = ((EditText)findViewById(R.id.cognome)).getText().toString();
				String indirizzo = ((EditText)findViewById(R.id.indirizzo)).getText().toString();
				String cap = ((EditText)findViewById(R.id.cap)).getText().toString();
				String citta = ((EditText)findViewById(R.id.citta)).getText().toString();
				String telefono = ((EditText)findViewById(R.id.telefono)).getText().toString();
				String email = ((EditText)findViewById(R.id.email)).getText().toString();
				String deposizione = ((EditText)findViewById(R.id.deposizione)).getText().toString();

				intent.putExtra("nome", nome);
				intent.putExtra("cognome", cognome);
				intent.putExtra("indirizzo", indirizzo);
				intent.putExtra("cap", cap);
				intent.putExtra("citta", citta);
				intent.putExtra("telefono", telefono);
				intent.putExtra("email", email);
				intent.putExtra("deposizione", deposizione);

				// An empty slot sends "nofoto" even when ruta still holds an older path.
				if (foto1.getDrawable() != null){
					intent.putExtra("4ruta1", ruta);
				} else{
					intent.putExtra("4ruta1", "nofoto");			
				}

				setResult(RESULT_OK, intent);

				finish();

			}});
	}

	//carga la foto desde la ruta guardada en las preferencias o, si falla, desde la URI de la camara, y devuelve la ruta usada

	public String sacarfoto(){
		photo = null;
		String filename = "";

		if (photo==null){

			try {

				// leggoruta returns "nofoto" when nothing was stored, and decoding a file of that
				// name fails, which moves on to the URI.
				photo = Utils.decodeAndResizeFile(new File(leggoruta()));
				filename = leggoruta();
			} catch (Throwable e) {
				photo=null;
				e.printStackTrace();
			}       
		}	
		// Second attempt with the URI kept in this instance or restored from saved state; if that
		// URI is null the throwable is caught and photo stays null.
		if (photo==null){
			try{
				photo = Utils.decodeAndResizeFile(new File(mMakePhotoUri.getPath()));
				filename = mMakePhotoUri.getPath();

			}catch (Throwable e1) {
				photo = null;
				e1.printStackTrace();
			}
		}
		return filename;
	}

	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		try{
			super.onSaveInstanceState(icicle);
			// mMakePhotoUri is null until a photo has been requested; the exception is swallowed
			// after super has already saved the view state.
			icicle.putString("path", mMakePhotoUri.getPath());  
		}catch(Exception e){e.printStackTrace();}
	}	
	
	/**
	 * Static so it needs only a Context; writes the "fotoruta" key in the "auxfoto" preferences,
	 * the pair leggoruta reads.
	 */
	public static void salvaruta(Context context, String ruta){
		// commit writes synchronously, so the path is stored before the camera activity starts.
		SharedPreferences settings = context.getSharedPreferences("auxfoto", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("fotoruta", ruta);
		editor.commit();
	}
	
	public String leggoruta(){
		String ruta = null;
		SharedPreferences settings = getSharedPreferences("auxfoto", MODE_PRIVATE);
		try{
			// Defaults to "nofoto" when no camera path has been stored yet.
			ruta =  settings.getString("fotoruta", "nofoto");
		}catch(Exception e){
			e.printStackTrace();
		}
		return ruta;
	}
}
