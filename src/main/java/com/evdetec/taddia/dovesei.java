/*
 * Shows the device's current position on a map with a marker, its street address and the accuracy
 * of the fix. onCreate sets up the map fragment, then either shows a dialog asking the user to
 * turn on location sources or calls buscarProviders, which registers this activity for GPS and
 * network updates. Each onLocationChanged recentres the camera, redraws a single marker and fills
 * two text views through reverseGeocode and reverseGeocodeAccuracy. Provider enable and disable
 * callbacks re-run buscarProviders so the registrations follow the current settings, and onDestroy
 * removes them.
 */
package com.evdetec.taddia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class dovesei extends FragmentActivity  implements LocationListener {
		
	LatLng latLng;
	private LocationManager locationManager;
	/**
	 * cellMostrata is set once the low-accuracy cell warning has been shown, so that dialog
	 * appears at most once per activity instance.
	 */
	Boolean mapLoaded=false,cellMostrata=false;
	SupportMapFragment fm;
	GoogleMap mapa;
	
	protected void onCreate(Bundle icicle){
		// A window feature must be requested before any content is set, so this call comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);       
		setContentView(R.layout.nove);
		
			try {						
			// If the fragment is missing or getMap throws, the exception is caught and mapa stays
			// null, so the check below also fails and a second toast is shown.
			fm = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);			
			mapa = fm.getMap();
			mapLoaded=false;
			mapa.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
					@Override
					public void onMapLoaded() {
						mapLoaded=true;
					}
				});		
			
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Errore: probabilmente non hai Google Maps sul tuo cellulare.", Toast.LENGTH_LONG).show();
			}    
			
		// Location updates are set up only when a map object exists and
		// Utils.isGoogleMapsInstalled(this) holds; otherwise the screen shows just the toast.
		if(mapa!=null && Utils.isGoogleMapsInstalled(this)){
			
			try {
				   // A failure to initialise is only logged, and setup continues.
				   MapsInitializer.initialize(this);
				} catch (Exception e) {
				   e.printStackTrace();
				}  
			
			// Listener para cuando llega la pos
			locationManager = ( LocationManager )getSystemService( Context.LOCATION_SERVICE ); 
			
			Boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			Boolean isNETWORK = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With both providers off, no updates are requested here; the dialog sends the user to
			// settings instead.
			if(isGPS==false&&isNETWORK==false){
			buildAlertMessageNoGps();
			} else {
				buscarProviders();
			}
		} else {
			Toast.makeText(getApplicationContext(), "Google Maps non installato o non aggiornato", Toast.LENGTH_LONG).show();
		}
		
	}

	public void onLocationChanged(Location location) {
		// Fixes that arrive while the activity is finishing are ignored, so the map and views are
		// not touched during teardown.
		if (!isFinishing()&&location!=null){
				double lat=location.getLatitude();
				double lon=location.getLongitude();		
				// "network" is the value of LocationManager.NETWORK_PROVIDER; a network fix whose
				// extras report the type "cell" comes from cell towers and triggers the one-time
				// low-accuracy warning.
				if(location.getProvider().equals("network")&&!cellMostrata){
					String cellidato = location.getExtras() != null ? location.getExtras().getString("networkLocationType") : null;				
					if("cell".equalsIgnoreCase(cellidato)){
						buildAlertMessageNoGps2();
						cellMostrata=true;
					}
				}
				// This local LatLng hides the field of the same name, so the field is not updated.
				LatLng latLng = new LatLng(lat,lon);
				try {
					// Zoom level 15 is applied on every fix, so the camera resets any zoom the
					// user chose.
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);				
					mapa.animateCamera(cameraUpdate);
				} catch (Exception e) {
					e.printStackTrace();
				}		
				// Clearing before adding keeps exactly one marker on the map, at the latest
				// position.
				mapa.clear();
				mapa.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
				try {				
				((TextView) findViewById(R.id.via)).setText(reverseGeocode(lat,lon));
				((TextView) findViewById(R.id.via2)).setText(reverseGeocodeAccuracy(location));
				} catch (Exception e) {
					// Any failure while geocoding or setting text is logged, and the address view
					// shows "Errore".
					e.printStackTrace();					
					((TextView) findViewById(R.id.via)).setText("Errore");
				}
				
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the screen stops the updates that buscarProviders asked for.
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}

	/**
	 * Re-registering on each provider change drops updates from a provider that is now off and
	 * adds one that is now on.
	 */
	public void onProviderDisabled(String provider) {
		
		buscarProviders();
	}

	public void onProviderEnabled(String provider) {
		
		buscarProviders();
	}
 

	/**
	 * Status changes are ignored; only enable and disable trigger re-registration.
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}

	 
	/**
	 * Asks the Geocoder for at most one address. An IOException yields the no-connection message.
	 * If no address comes back without an exception, the result stays null. Otherwise every
	 * address line is followed by a newline, and the postal code is appended, e.g. lines "A" and
	 * "B" with code "P" give "A\nB\nP".
	 */
	public String reverseGeocode(double latitude, double longitude) {

		Geocoder geocoder = new Geocoder(getApplicationContext(),Locale.getDefault());
		List<Address> direccoes = null;
		String reverseGeocodeShowAddress= null;
		
		try {

			direccoes = geocoder.getFromLocation(latitude, longitude,1);

		} catch (IOException e) {

			e.printStackTrace();
			reverseGeocodeShowAddress = "Non c'è conessione per rilevare l'indirizzo";

		}

		if (direccoes != null && direccoes.size() > 0) {

			String resultado = "";

			// getMaxAddressLineIndex() is the index of the last line, so it is included
			for (int i = 0; i <= direccoes.get(0).getMaxAddressLineIndex(); i++)

				resultado += direccoes.get(0).getAddressLine(i) + "\n";
			
			String cp = "";
			try {
				// If getPostalCode throws, cp keeps "", and a null code is turned into "" below,
				// so it never prints as "null".
				cp=direccoes.get(0).getPostalCode();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (cp==null)
				cp="";
				
				
			reverseGeocodeShowAddress = resultado+cp;
			
			// The text is empty only when the address has no lines and no postal code; a fallback
			// message is then shown.
			if (reverseGeocodeShowAddress.equals("")) {
				reverseGeocodeShowAddress = "In questo momento il servizio non può dare l'indirizzo precisso di questo punto.";			
			}
		
		}
		
		return (reverseGeocodeShowAddress);

	}
	
	
	/**
	 * Gives the accuracy in metres, e.g. 12.5 gives "Con una precisione di 12.5 m.", or an empty
	 * string for a null location.
	 */
	public String reverseGeocodeAccuracy( Location location){
		String reverseGeocodeAccuracy = "";
		if(location!=null){
			reverseGeocodeAccuracy = "Con una precisione di "+location.getAccuracy()+" m.";
		}
		return (reverseGeocodeAccuracy);
	}
	
	/**
	 * The dialog cannot be dismissed with the back key. One button opens the location-source
	 * settings, one opens the Wi-Fi settings, and one closes the dialog.
	 */
	private void buildAlertMessageNoGps() {
	    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("La posizione non può essere rilevata.")
	           .setCancelable(false)
	           .setPositiveButton("Controlla GPS e reti", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {	            	   
	            	   Toast.makeText(getApplicationContext(), "Una volta acceso attendi il GPS per ricevere la posizione", Toast.LENGTH_LONG).show();
	            	   startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	               }
	           })
	           .setNeutralButton("Controlla Wi-Fi", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	            	   Toast.makeText(getApplicationContext(), "Una volta accesa la Wi-Fi attendi per ricevere la posizione", Toast.LENGTH_LONG).show();
	            	   Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
	            	   startActivityForResult(intent,0);
	               }
	           })
	           .setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	                    dialog.cancel();
	               }
	           });
	    final AlertDialog alert = builder.create();
	    alert.show();
	}
	
	/**
	 * Offers the same three buttons as buildAlertMessageNoGps, with a message about low accuracy.
	 * onLocationChanged calls it for cell-based fixes.
	 */
	private void buildAlertMessageNoGps2() {
	    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("La precisione è molto bassa dato che utilizza la rete 3G. Per una precisione migliore accenda la Wi-Fi o il GPS. Se è già\u00a0 acceso, aspetti alla posizione.")
	           .setCancelable(false)
	           .setPositiveButton("Controlla GPS e reti", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {	            	   
	            	   Toast.makeText(getApplicationContext(), "Una volta acceso attendi il GPS per ricevere la posizione", Toast.LENGTH_LONG).show();
	            	   startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	               }
	           })
	           .setNeutralButton("Controlla Wi-Fi", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	            	   Toast.makeText(getApplicationContext(), "Una volta accesa la Wi-Fi attendi per ricevere la posizione", Toast.LENGTH_LONG).show();
	            	   Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
	            	   startActivityForResult(intent,0);
	               }
	           })
	           .setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	                    dialog.cancel();
	               }
	           });
	    final AlertDialog alert = builder.create();
	    alert.show();
	}

	public void buscarProviders(){
			locationManager = ( LocationManager )getSystemService( Context.LOCATION_SERVICE ); 
			// Removing this listener first means repeated calls from the provider callbacks do not
			// stack duplicate registrations.
			locationManager.removeUpdates(this);
			
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) 
	            { 
				// A minimum time and distance of 0 ask for every fix the provider produces.
				locationManager.requestLocationUpdates(         
					LocationManager.GPS_PROVIDER, 
					0, 
					0, 
					this ); 
	            
	            }
	            
	            // Network updates are requested only when the provider is enabled and
	            // Utils.isNetworkAvailable(this) holds; GPS has no such extra check. If neither
	            // condition passes, no listener stays registered and the map no longer moves.
	            if((locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))&&Utils.isNetworkAvailable(this)) 
	            {             
	            	// Uses the same zero thresholds as GPS, so both providers can deliver fixes,
	            	// and the marker follows whichever arrived last.
	            	locationManager.requestLocationUpdates(       
	            			LocationManager.NETWORK_PROVIDER, 
	    					0, 
	    					0, 
	    					this ); 
	            }
	            
	
	}

}
