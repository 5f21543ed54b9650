/*
 * Turns a tap on one of two images into a one-shot location report: the click listener calls
 * chiamataGET, which reloads the profile, shows a spinner and builds a LocationListener, then
 * buscarProviders registers that listener on the network and GPS providers. The first GPS or Wi-Fi
 * network fix sends a background GET through HttpAsyncTask and opens the dialer (mode 0) or an SMS
 * composer (mode 1); a first cell fix instead raises a choice dialog. The mode flag, spinner,
 * profile fields and ignorandoCell are shared by the listeners, dialogs and task. Both images
 * carry the inCorso handler until cancel, Annulla or onPostExecute restores them.
 */
package com.evdetec.taddia;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class home extends Activity {

	private LocationManager locationManager;
	ImageView soccorso;
	ImageView emergenza;
	/**
	 * Filled by chiamataGET on each tap and read later by the SMS bodies and HttpAsyncTask, so
	 * they always hold the values from the most recent tap.
	 */
	String nome, cognome, codiceamico;
	/**
	 * Mode 0 listener, null until the first soccorso tap. onDestroy and the cancel paths check or
	 * remove it.
	 */
	LocationListener list1;
	LocationListener list2;
	private ProgressDialog mProgressDialog;
	private String android_id = "";
	boolean localizzato = false;
	int attesa = 0;
	boolean done = false;
	/**
	 * Set once a cell fix has been shown in an alert, or when a fix arrives while finishing. While
	 * it is set, cell fixes fall to the else branch, where only "wifi" is acted on, so they are
	 * dropped. Cancel, Annulla, Invia and onPostExecute clear it; the "wait" button does not.
	 */
	boolean ignorandoCell = false;
	/**
	 * Receives the raw server body from HttpAsyncTask, written on the background thread.
	 */
	String respuesta = "";
	String respuesta2 = "";
	/**
	 * Swapped onto both images while a request runs, so a second tap only shows a toast and never
	 * starts a parallel request.
	 */
	OnClickListener inCorso = new OnClickListener() {
		
		public void onClick(View v) {
			Toast.makeText(home.this, "Conessione in corso...", Toast.LENGTH_LONG).show();
			
		}
	};
	

	OnClickListener listener = new OnClickListener() {


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// imageView3 (emergenza) runs mode 1 and imageView (soccorso) runs mode 0. chiamataGET
			// must come first because it creates the listener, and buscarProviders does nothing
			// with a null one.
			case R.id.imageView3:
				chiamataGET(1);
				buscarProviders(list2);

				soccorso.setOnClickListener(inCorso);
				emergenza.setOnClickListener(inCorso);

				break;

			case R.id.imageView:
				chiamataGET(0);
				buscarProviders(list1);


				soccorso.setOnClickListener(inCorso);
				emergenza.setOnClickListener(inCorso);


				break;
			}
		}


	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(home.this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.secondoschermo);
		DemoActivity demo = new DemoActivity();
		demo.registerId(this);
		try {
			// If the lookup fails, android_id stays empty and is sent empty in the URL and SMS.
			android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		catch (Exception e) {
		}


		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		soccorso = (ImageView) findViewById(R.id.imageView);
		emergenza = (ImageView) findViewById(R.id.imageView3);
		soccorso.setOnClickListener(listener);
		emergenza.setOnClickListener(listener);



	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the screen ends a pending request, as cancelling its spinner does.
		if (list1 != null) locationManager.removeUpdates(list1);
		if (list2 != null) locationManager.removeUpdates(list2);
	}
	


	/**
	 * Only 0 and 1 build a spinner and listener; any other value just reloads the profile. Nothing
	 * is registered here; the caller hands the new listener to buscarProviders.
	 */
	public void chiamataGET(int sms) {

		// Missing keys fall back to "NonInserito", which is then sent as is.
		SharedPreferences settings = getSharedPreferences("datiiniziali", MODE_PRIVATE);

		nome = settings.getString("nome", "NonInserito");
		cognome = settings.getString("cognome", "NonInserito");
		codiceamico = settings.getString("codiceamico", "NonInserito");

		if(sms == 0){
			
			mProgressDialog = new ProgressDialog(this);

			mProgressDialog.setMessage("Ottenendo localizzazione...");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// Back on the spinner abandons the request: it stops list1, clears the cell flag and
			// puts the normal handler back on both images.
			mProgressDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ignorandoCell = false;
					mProgressDialog.dismiss();
					soccorso.setOnClickListener(listener);
					emergenza.setOnClickListener(listener);
					try{
						locationManager.removeUpdates(list1);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

			mProgressDialog.show();

			// Each accepted fix ends the request: it starts the mode-0 report, closes the spinner,
			// opens the dialer and unregisters itself, so later fixes do nothing.
			list1 = new LocationListener() {

				public void onLocationChanged(Location location) {

					// A fix that arrives while the activity is finishing is dropped, and the flag
					// stops a cell alert from opening.
					if(isFinishing()) {
						ignorandoCell = true;
					}
					else {
						if (location != null) {
							if(location.getProvider().equalsIgnoreCase("network")){
								// A fix without extras, or without the type, is neither "cell" nor "wifi" and is dropped.
								String tiporete = location.getExtras() != null ? location.getExtras().getString("networkLocationType") : null;
								// A cell-based fix is imprecise: let the user choose whether to wait or send it
								if(!ignorandoCell && "cell".equalsIgnoreCase(tiporete)){
									buildAlertMessageNoGps(location);
									ignorandoCell = true;
								}
								else{
									if("wifi".equalsIgnoreCase(tiporete)){
										// The report runs in the background while ACTION_DIAL only
										// fills in the number; the user still places the call.
										new HttpAsyncTask().execute(location.getLatitude(), location.getLongitude(),0);

										mProgressDialog.dismiss();

										String telefono = "0200000000";
										Intent callIntent = new Intent(Intent.ACTION_DIAL);
										callIntent.setData(Uri.parse("tel:"+telefono));

										try {
											startActivity(callIntent);
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(home.this, "Impossibile chiamare", Toast.LENGTH_LONG).show();
										}


										try{
											locationManager.removeUpdates(this);
										}catch (Exception e) {
											e.printStackTrace();
										}



									}
								}
							}
							else if(location.getProvider().equalsIgnoreCase("gps")){
								new HttpAsyncTask().execute(location.getLatitude(),
										location.getLongitude(),0);

								mProgressDialog.dismiss();

								String telefono = "0200000000";
								Intent callIntent = new Intent(Intent.ACTION_DIAL);
								callIntent.setData(Uri.parse("tel:"+telefono));

								try {
									startActivity(callIntent);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(home.this, "Impossibile chiamare", Toast.LENGTH_LONG).show();
								}


								try{
									locationManager.removeUpdates(this);
								}catch (Exception e) {
									e.printStackTrace();
								}

							}
						}

					}

				}

				// Any provider change calls buscarProviders, which re-registers this listener on
				// whichever providers are now enabled.
				public void onStatusChanged(String provider, int status,
						Bundle extras) {
					buscarProviders(this);	
				}

				public void onProviderEnabled(String provider) {
					buscarProviders(this);	
				}

				public void onProviderDisabled(String provider) {

					buscarProviders(this);	

				}

			};


		}
		else if(sms == 1){

			mProgressDialog = new ProgressDialog(this);

			mProgressDialog.setMessage("Ottenendo localizzazione...");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			mProgressDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ignorandoCell = false;
					mProgressDialog.dismiss();
					soccorso.setOnClickListener(listener);
					emergenza.setOnClickListener(listener);
					try{
						locationManager.removeUpdates(list2);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

			});



			mProgressDialog.show();



			list2 = new LocationListener() {

				public void onLocationChanged(Location location) {

					if(isFinishing()){
						ignorandoCell = true;
					}
					else{
						if (location != null) {
							// Captured here for the SMS body, which prints them after
							// "coordinate:" and "lon:".
							double lat = location.getLatitude();
							double lon = location.getLongitude();

							if(location.getProvider().equalsIgnoreCase("network")){
								String tiporete = location.getExtras() != null ? location.getExtras().getString("networkLocationType") : null;
								if(!ignorandoCell && "cell".equalsIgnoreCase(tiporete)){
									buildAlertMessageNoGps2(location);
									ignorandoCell = true;
								}
								else{

									if("wifi".equalsIgnoreCase(tiporete)){

										// ACTION_SENDTO with an smsto URI opens a composer with
										// the body prefilled; the user still sends it.
										Uri uri = Uri.parse("smsto:3330000000");
										Intent it = new Intent(Intent.ACTION_SENDTO, uri);
										it.putExtra("sms_body", "TTNTD4\nnome: "+ nome + " cognome: "+ cognome + " amico: "+ codiceamico + " imei: "+ android_id+ " coordinate: "+lat+ " lon: "+ lon);

										try {
											startActivity(it);
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(home.this, "Impossibile inviare messaggio", Toast.LENGTH_LONG).show();
										}



										// Mode 1 makes the server's sms parameter 1.
										new HttpAsyncTask().execute(location.getLatitude(),
												location.getLongitude(),1);

										mProgressDialog.dismiss();



										try{
											locationManager.removeUpdates(this);
										}catch (Exception e) {
											e.printStackTrace();
										}

									}

								}
							}
							else if(location.getProvider().equalsIgnoreCase("gps")){

								Uri uri = Uri.parse("smsto:3330000000");
								Intent it = new Intent(Intent.ACTION_SENDTO, uri);
								it.putExtra("sms_body", "TTNTD4\nnome: "+ nome + " cognome: "+ cognome + " amico: "+ codiceamico + " imei: "+ android_id+ " coordinate: "+lat+ " lon: "+ lon);

								try {
									startActivity(it);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(home.this, "Impossibile inviare messaggio", Toast.LENGTH_LONG).show();

								}


								new HttpAsyncTask().execute(location.getLatitude(),
										location.getLongitude(),1);

								mProgressDialog.dismiss();



								try{
									locationManager.removeUpdates(this);
								}catch (Exception e) {
									e.printStackTrace();
								}

							}
						}
					}
				}

				public void onStatusChanged(String provider, int status,
						Bundle extras) {
					buscarProviders(this);	
				}

				public void onProviderEnabled(String provider) {
					buscarProviders(this);	

				}

				public void onProviderDisabled(String provider) {

					buscarProviders(this);	
				}

			};



		}
	}




	/**
	 * Starts from a clean registration by removing list first, then asks for every network fix
	 * (only when Utils reports connectivity) and every GPS fix, with zero minimum time and
	 * distance. If neither provider is enabled, nothing is registered, and list gets no fixes or
	 * provider callbacks.
	 */
	public void buscarProviders(LocationListener list){
		if(list != null){
			locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			locationManager.removeUpdates(list);
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)                
					&& Utils.isNetworkAvailable(home.this)) {

				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, list);

			}
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, list);

			}
		}
	}



	/**
	 * Handles the first cell fix in mode 0, and cannot be dismissed without a button. "Wait" only
	 * closes the alert and leaves list1 running with the flag set, so only GPS or Wi-Fi can
	 * finish. "Annulla" stops everything and restores the images. "Invia" reports this cell fix
	 * and opens the dialer.
	 */
	private void buildAlertMessageNoGps(final Location location) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// getAccuracy is in metres, so for example a 1500 m cell fix reads "precisione di 1500.0
		// m".
		builder.setMessage("Posizione rilevata con una precisione di " +location.getAccuracy()+ " m. Per una precisione migliore accendi la Wi-Fi e il GPS.")
		.setCancelable(false)
		.setPositiveButton("Aspettare a precisione alta",
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				})
				.setNeutralButton("Annulla richiesta", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try{
							locationManager.removeUpdates(list1);
						}catch (Exception e) {
							e.printStackTrace();
						}

						ignorandoCell = false;
						mProgressDialog.dismiss();
						dialog.cancel();
						soccorso.setOnClickListener(listener);
						emergenza.setOnClickListener(listener);

					}
				})
				.setNegativeButton("Invia",
						new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						new HttpAsyncTask().execute(location.getLatitude(),
								location.getLongitude(),0);

						dialog.cancel();

						mProgressDialog.dismiss();
						ignorandoCell = false;

						try{
							locationManager.removeUpdates(list1);
						}catch (Exception e) {
							e.printStackTrace();
						}	

						String telefono = "0200000000";
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"+telefono));

						try {
							startActivity(callIntent);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(home.this, "Impossibile chiamare", Toast.LENGTH_LONG).show();
						}
					}
				});


		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Mode 1 twin of buildAlertMessageNoGps: it stops list2, and "Invia" opens the SMS composer
	 * and sends the report with mode 1.
	 */
	private void buildAlertMessageNoGps2(final Location location) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Posizione rilevata con una precisione di " +location.getAccuracy()+ " m. Per una precisione migliore accendi la Wi-Fi e il GPS.")
		.setCancelable(false)
		.setPositiveButton("Aspettare a precisione alta",
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				})
				.setNeutralButton("Annulla richiesta", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {

						try{
							locationManager.removeUpdates(list2);
						}catch (Exception e) {
							e.printStackTrace();
						}
						ignorandoCell = false;
						mProgressDialog.dismiss();
						dialog.cancel();
						soccorso.setOnClickListener(listener);
						emergenza.setOnClickListener(listener);

					}
				})
				.setNegativeButton("Invia",
						new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						try{
							locationManager.removeUpdates(list2);
						}catch (Exception e) {
							e.printStackTrace();
						}	
						ignorandoCell = false;

						Uri uri = Uri.parse("smsto:3330000000");
						Intent it = new Intent(Intent.ACTION_SENDTO, uri);
						// Here the longitude follows the latitude after a single space, without
						// the " lon: " label used in the listener's SMS body.
						it.putExtra("sms_body", "TTNTD4\nnome: "+ nome + " cognome: "+ cognome + " amico: "+ codiceamico + " imei: "+ android_id+ " coordinate: "+location.getLatitude()+ " "+ location.getLongitude());

						try {
							startActivity(it);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(home.this, "Impossibile inviare messaggio", Toast.LENGTH_LONG).show();

						}


						new HttpAsyncTask().execute(location.getLatitude(),
								location.getLongitude(),1);

						mProgressDialog.dismiss();



					}
				});


		final AlertDialog alert = builder.create();
		alert.show();
	}




	/**
	 * One GET report per accepted fix. Arguments are positional: latitude and longitude are
	 * autoboxed to Double and the mode to Integer, so passing 0.0 as the mode would fail the
	 * Integer cast.
	 */
	private class HttpAsyncTask extends AsyncTask<Object, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}
		@Override
		protected String doInBackground(Object... params) {
			int sms = (Integer) params[2];
			double lat = (Double)params[0];
			double lon = (Double)params[1];
			System.out.println(lat+" "+lon);

			// The base comes from the "server" preference. For example, nome "Anna Maria", mode 1,
			// lat 45.5 and lon 9.2 give "...nome=Anna+Maria&...&sms=1&lat=45.5&long=9.2".
			String url = getSharedPreferences("datiiniziali", MODE_PRIVATE).getString("server", "https://api.example/")+"invia-chiamate.asp?nome="+encode(nome)+"&cognome="+encode(cognome)+"&identificativo_dispositivo="+encode(android_id)+"&codice_amico="+encode(codiceamico)+"&sms="+sms+"&lat="+lat+"&long="+lon;
			String result = null;
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
				result = EntityUtils.toString(httpResponse.getEntity());

				respuesta = result;
				// The 10 s sleep after a successful response delays onPostExecute, so the images
				// keep the inCorso handler that long. On an exception the sleep is skipped.
				Thread.sleep(1000*10);

			} catch (Exception e) {
				// getLocalizedMessage() may be null, and Log.d throws on a null message, so it goes as text.
				Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			}

			return result;
		}

		// Makes a value safe to use as a query parameter
		private String encode(String value) {
			try {
				// String.valueOf turns null into the text "null" before encoding. UTF-8 is always
				// supported, so the fallback returns the value unencoded.
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return String.valueOf(value);
			}
		}

		@Override
		protected void onPostExecute(String result){


			// Runs on the UI thread whether the request succeeded or not, and unlocks both images
			// and the cell flag either way.
			soccorso.setOnClickListener(listener);
			emergenza.setOnClickListener(listener);
			ignorandoCell = false;
		
		}

	}


}
