/*
 * Collects a first name, surname and optional friend code, then moves to the principale screen
 * once name and surname are both filled in. The whole flow lives in the click listener on the
 * inserisci image. A valid tap hands the values to Utils.datos1, starts principale and finishes
 * this activity. A tap with a missing field only shows a short toast and stays here.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activitymain);

		TextView assistenza =(TextView) findViewById(R.id.textView2);
		TextView stradale =(TextView) findViewById(R.id.textView3);

		// The same loaded typeface is shared by both header labels, so the asset is read once per
		// onCreate.
		Typeface sans = Typeface.createFromAsset(this.getAssets(), "fonts/sanslight3.ttf");
		assistenza.setTypeface(sans);
		stradale.setTypeface(sans);


		final EditText nomeet=(EditText) findViewById(R.id.nomeuno);
		final EditText cognomeet=(EditText) findViewById(R.id.cognomeuno);  
		final EditText codiceamicoet=(EditText) findViewById(R.id.codiceamico1); 
		ImageView inserisci=(ImageView) findViewById(R.id.inserisci1); 
		
		
		// Each new creation of the activity starts with empty fields, whatever text the layout
		// declares.
		nomeet.setText("");
		cognomeet.setText("");
		codiceamicoet.setText("");
                   

		inserisci.setOnClickListener(new View.OnClickListener()  {

			@Override
			public void onClick(View arg0)
			{

				String nome=	nomeet.getText().toString();
				String cognome=cognomeet.getText().toString();
				// The friend code is never checked, so an empty value is passed on as is.
				String codiceamico=codiceamicoet.getText().toString();
				
				// The both-empty case is tested first, so it gets the combined message instead of
				// only the name one.
				if( cognome.length()==0 && nome.length()==0)
				{
					Toast.makeText(getApplicationContext(), "Per favore inserire nome, e cognome.", Toast.LENGTH_SHORT).show();

				}else if(nome.length()==0)
				{
					Toast.makeText(getApplicationContext(), "Per favore inserire nome.", Toast.LENGTH_SHORT).show();
				
				}else if(cognome.length()==0)
				{
					Toast.makeText(getApplicationContext(), "Per favore inserire cognome.", Toast.LENGTH_SHORT).show();
				
					
				}else
				{

				Intent i = new Intent(MainActivity.this,principale.class);
				// Hands the entered values and this activity to Utils.datos1 before principale starts.
				Utils.datos1(nome,cognome,codiceamico,MainActivity.this);
				startActivity(i);
				// Finishing removes this screen from the back stack, so Back from principale does
				// not return here.
				finish(); 
				}
			}
		});
	}
}
