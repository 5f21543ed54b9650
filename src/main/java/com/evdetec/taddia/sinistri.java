/*
 * Collects a first form. Three pairs of radio buttons set three static 0/1 flags, and the forward
 * image copies nine text fields into static strings. sin1 then writes all twelve values to the
 * "datiiniziali" preferences before sinistri2tab is started, so later screens can read them back.
 * Because the fields are static, they keep their values across instances of this activity within
 * the process.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

public class sinistri extends Activity {

	// Variables
	static int iautorita=1,feriti=1,colisione=1;
	/**
	 * Null until the forward image is first clicked in this process; putString with a null value
	 * removes that key from the preferences.
	 */
	static String email,targa,nveicoli,autorita,nomecontroparte,
	cognomecontroparte,assicurazionecontroparte,targacontroparte,
	descrizione;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tre);
		final RadioButton rb1 = (RadioButton) findViewById(R.id.r1);
		final RadioButton rb2 = (RadioButton) findViewById(R.id.r2);
		final RadioButton rb3 = (RadioButton) findViewById(R.id.r3);
		final RadioButton rb4 = (RadioButton) findViewById(R.id.r4);
		final RadioButton rb5 = (RadioButton) findViewById(R.id.r5);
		final RadioButton rb6 = (RadioButton) findViewById(R.id.r6);
		final ImageView avanti = (ImageView) findViewById(R.id.imageView4);
		
		// One listener serves all seven views and branches on the id of the clicked view.
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.r1:
					// Each button unchecks its partner by hand, so every pair acts as a two-way
					// choice: r1/r2 set iautorita to 1/0, r3/r4 set feriti, and r5/r6 set
					// colisione.
					rb1.setChecked(true);
					rb2.setChecked(false);
					iautorita=1;
					break;

				case R.id.r2:
					rb2.setChecked(true);
					rb1.setChecked(false);
					iautorita=0;
					break;
				case R.id.r3:
					rb3.setChecked(true);
					rb4.setChecked(false);
					feriti=1;
					break;
				case R.id.r4:
					rb4.setChecked(true);
					rb3.setChecked(false);
					feriti=0;
					break;

				case R.id.r6:
					rb6.setChecked(true);
					rb5.setChecked(false);
					colisione=0;
					break;
				case R.id.r5:
					rb5.setChecked(true);
					rb6.setChecked(false);
					colisione=1;
					break;
				// All fields are read first. sin1 then commits them synchronously before the next
				// activity starts, so that activity already sees the new values.
				case R.id.imageView4:
					email=((EditText) findViewById(R.id.editText)).getText().toString();
					targa=((EditText) findViewById(R.id.editText2)).getText().toString();
					nveicoli=((EditText) findViewById(R.id.editText3)).getText().toString();
					autorita=((EditText) findViewById(R.id.editText4)).getText().toString();
					nomecontroparte=((EditText) findViewById(R.id.nome_controparte)).getText().toString();
					cognomecontroparte=((EditText) findViewById(R.id.cognome_controparte)).getText().toString();
					assicurazionecontroparte=((EditText) findViewById(R.id.assicurazione_controparte)).getText().toString();
					targacontroparte=((EditText) findViewById(R.id.targa_controparte)).getText().toString();
					descrizione=((EditText) findViewById(R.id.descrizione)).getText().toString();
					final		 Intent i = new Intent(sinistri.this,sinistri2tab.class);
					sin1(sinistri.this);
					startActivity(i);
					break;
				}
			}
		};

		rb1.setOnClickListener(listener);
		rb2.setOnClickListener(listener);
		rb3.setOnClickListener(listener);
		rb4.setOnClickListener(listener);
		rb5.setOnClickListener(listener);
		rb6.setOnClickListener(listener);
		avanti.setOnClickListener(listener);

	}
	
	/**
	 * Writes nine strings and three ints into "datiiniziali"; other keys in that file, such as the
	 * ruta entries from sinistri2, are left untouched.
	 */
	public static void sin1(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences("datiiniziali", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("email", email);
        editor.putString("targa", targa);
        editor.putString("nveicoli", nveicoli);
        editor.putString("autorita", autorita);
        editor.putInt("iautorita", iautorita);
        editor.putInt("feriti", feriti);
        editor.putInt("colisione", colisione);
        editor.putString("nomecontroparte", nomecontroparte);
        editor.putString("cognomecontroparte", cognomecontroparte);
        editor.putString("targacontroparte", targacontroparte);
        editor.putString("assicurazionecontroparte", assicurazionecontroparte);
        editor.putString("descrizione", descrizione);
        editor.commit();
	
	}
}
