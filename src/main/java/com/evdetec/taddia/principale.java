/*
 * Hosts five child activities as tabs of one TabHost and switches between them from image buttons
 * in the menu layout. Tab indexes follow insertion order: 0 home, 1 sinistri, 2 numeriutili, 3
 * dovesei, 4 chisiamo. At creation, the boolean extra "fin" decides the first tab: tab 1 with a
 * confirmation toast, or tab 0 with a check that the GPS provider is on. Each button press stores
 * the tab it leaves in previoustab, and imageView2 uses that value to leave tab 4 again.
 */
package com.evdetec.taddia;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;

public class principale extends TabActivity {

	private LocationManager locationManager;
	/**
	 * Copied from the "fin" extra in onCreate and reset after use; false means a normal start on
	 * tab 0.
	 */
	boolean fine = false;
	/**
	 * Tab shown before the last button press; imageView2 returns here when clicked while tab 4 is
	 * showing.
	 */
	private int previoustab = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		

		// Window features must be requested before content is set, otherwise Android throws, so
		// this comes before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		setContentView(R.layout.menu);
		
		ImageView homebutton = (ImageView)findViewById(R.id.home);
	    ImageView sinistributton = (ImageView)findViewById(R.id.sinistri);
	    ImageView numeriutilibutton = (ImageView)findViewById(R.id.numeriutilibutton);
	    ImageView doveseibutton = (ImageView)findViewById(R.id.doveseibutton);

	    
	    // TabActivity looks up its TabHost in the content view, so the menu layout set above must
	    // contain one with the platform tabhost id.
	    final TabHost tabHost = getTabHost();
        Intent intent;
        TabHost.TabSpec spec;
        Bundle extras;
	    
        
        // Creo intent
        intent = new Intent().setClass(this, home.class);
        // The order of the addTab calls fixes each tab's index for setCurrentTab below, so this
        // first tab is index 0.
        spec = tabHost.newTabSpec("first").setIndicator("First")
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, sinistri.class);
        spec = tabHost.newTabSpec("second").setIndicator("Second")
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, numeriutili.class);
        spec = tabHost.newTabSpec("third").setIndicator("Third")
                      .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, dovesei.class);
        spec = tabHost.newTabSpec("forth").setIndicator("Forth")
                      .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, chisiamo.class);
        spec = tabHost.newTabSpec("fifth").setIndicator("Fifth")
                      .setContent(intent);
        tabHost.addTab(spec);
        
        extras = getIntent().getExtras();
        try{
         // With no extras at all, extras is null and this call throws; the empty catch then leaves
         // fine false. A missing key also yields false.
         fine = extras.getBoolean("fin");
		}catch(Exception e){}
        
        if (fine)
        {
        	tabHost.setCurrentTab(1);
        	Toast.makeText(getApplicationContext(), "Richiesta inviata correttamente", Toast.LENGTH_LONG).show();
        	fine = false;
        }
        else
        {
       	 tabHost.setCurrentTab(0);
       	 // GPS
       	 locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
       	 
         if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
        	 // The tab was just set to 0, so this holds whenever the GPS provider is off.
        	 if (tabHost.getCurrentTab()==0)
        	 {
        		buildAlertMessageNoGps();
        	 }
         }
        	
        }
	    homebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		// Saved before switching, so it records the tab being left; for example, pressing
        		// home from tab 2 stores 2.
        		previoustab= tabHost.getCurrentTab();
        		tabHost.setCurrentTab(0);
                ((ImageView)findViewById(R.id.imageView2)).setVisibility(View.VISIBLE);
               }
	});
	    sinistributton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
        		previoustab=tabHost.getCurrentTab();
        		tabHost.setCurrentTab(1);
               }
	});
	    numeriutilibutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
            	previoustab=tabHost.getCurrentTab();
        		tabHost.setCurrentTab(2);
               }
	});
	    doveseibutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
            	previoustab=tabHost.getCurrentTab();
        		tabHost.setCurrentTab(3);
               }
	});
        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
            	// Toggle for tab 4: from any other tab it opens tab 4 and clears this view's
            	// image; from tab 4 it returns to previoustab, which is tab 2 in the example
            	// above.
            	if (tabHost.getCurrentTab()!=4){
            		tabHost.setCurrentTab(4);
            		((ImageView)findViewById(R.id.imageView2)).setImageDrawable(null);
            		((ImageView)findViewById(R.id.imageView2)).setClickable(true);
                	}
            	else if(tabHost.getCurrentTab()==4)
            		tabHost.setCurrentTab(previoustab);            	
            }	 
        });
    }

    /**
     * Builds a dialog that the back key cannot dismiss, because setCancelable is false, so the
     * user must pick one of the two buttons.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Per utilizzare l'applicazione bisogna accendere il GPS. Vuoi accenderlo?")
               .setCancelable(false)
               .setPositiveButton("S\u00ec", new DialogInterface.OnClickListener() {
                   public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                	   Toast.makeText(getApplicationContext(), "Resta in attesa finch\u00e9 il GPS d\u00e0\u00a0la posizione per poter usare 'Soccorso Stradale' o 'Emergenza Croce Rossa'", Toast.LENGTH_LONG).show();
                	   // Opens the system location settings screen, where the user can switch GPS
                	   // on; this activity stays underneath it.
                	   startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                   }
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                	   Toast.makeText(getApplicationContext(), "Senza localizzazione non si possono inviare i dati di posizione per 'Soccorso Stradale' ed 'Emergenza Croce Rossa'. Puoi comunque utilizare il servizio senza posizione.", Toast.LENGTH_LONG).show();
                        // Closes the dialog after the toast; this path opens no settings screen.
                        dialog.cancel();
                   }
               });
        final AlertDialog alert = builder.create();
        alert.show();
    
    }
}
