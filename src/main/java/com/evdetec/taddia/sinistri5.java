/*
 * Shows a summary of an accident report read from the "datiiniziali" preferences and, when send is
 * tapped, uploads it as a multipart POST and then uploads each witness. The report task retries
 * every three seconds until it gets status 200 with a JSON body, and takes the new report's "id"
 * from that body. It then starts one witness task for each group of nine strings in lista; each
 * task POSTs with that id and retries until it gets status 200. The fields id, nestadoconexion and
 * statusLine are shared by the report task and the witness tasks. After the last witness is sent,
 * or at once if there are none, it opens principale with "fin" set and finishes.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class sinistri5  extends Activity{
	String ruta1,ruta2,ruta3,ruta4;
	/**
	 * Static, so the last parsed responses outlive this activity instance; finalResult is reset to
	 * null at the start of each report attempt.
	 */
	static JSONObject finalResult,finalResult2;
	String email,targa,nveicoli,autorita,nomecontroparte,cognomecontroparte,assicurazionecontroparte,targacontroparte,nome,cognome,codiceamico,descrizione,estadoconexion;
	int iautorita,feriti,colisione,nestadoconexion;
	StatusLine statusLine;
	private String android_id = "";
	ArrayList<String> lista;
	AsyncTask<String, Void, JSONObject> creaSinistro=new creaSinistro(); 
	private ProgressDialog mProgressDialog,mProgressDialog2;
	Semaphore semaforo=new Semaphore(100);

	HttpResponse response=null,response2=null;
	/**
	 * Server id of the created report, read from the report response and sent as sinistro_id with
	 * every witness; it stays 0 if the response has no integer "id".
	 */
	int id=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(sinistri5.this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.riepilogo);
		ImageView indietro=(ImageView)findViewById(R.id.imageView3);
		indietro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				finish();
			}
		});


		//Android id
		try {
			// If the lookup throws, android_id stays the empty string and is sent that way as
			// dispositivo_id.
			this.android_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			

		}
		final ImageView enviare=(ImageView)findViewById(R.id.imageView4);
		//gli dai i dati iniziali

		otteneredati();
		// Inside sinistri5tab, getParent() is that tab activity, so the list comes from its
		// launching intent; when that intent has no "array" extra, this tab's own intent is used,
		// which sinistri5tab fills with the same list.
		lista=getParent().getIntent().getStringArrayListExtra("array");
		if (lista==null) {
			lista=getIntent().getExtras().getStringArrayList("array");
		}
		
		int numeroTestimoni=lista.size()/9;

		//MOSTRI SINISTRO
		((TextView)findViewById(R.id.TextView22)).setText(email);
		((TextView)findViewById(R.id.TextView04)).setText(targa);
		((TextView)findViewById(R.id.TextView18)).setText(nveicoli);
		((TextView)findViewById(R.id.TextView12)).setText(sino(feriti));
		((TextView)findViewById(R.id.TextView10)).setText(sino(colisione));
		((TextView)findViewById(R.id.textView2)).setText(descrizione);
		((TextView)findViewById(R.id.TextView08)).setText(nomecontroparte);
		((TextView)findViewById(R.id.TextView06)).setText(cognomecontroparte);
		((TextView)findViewById(R.id.TextView02)).setText(assicurazionecontroparte);		
		((TextView)findViewById(R.id.targafalta)).setText(targacontroparte);

		enviare.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {



				// An AsyncTask instance can be executed only once, so the button is disabled
				// before creaSinistro runs to keep a second tap from calling execute on it again.
				enviare.setEnabled(false);
				// The base address comes from the "server" preference, with a default, and the
				// report route is appended as a query string.
				String ind=getSharedPreferences("datiiniziali", MODE_PRIVATE).getString("server", "https://api.example/")+"index.php?r=api/CreaSinistro";
				creaSinistro.execute(ind);


			}
		});
	}

	class creaSinistro extends AsyncTask<String, Void, JSONObject>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(sinistri5.this);
			mProgressDialog.setMessage("Inviando sinistro..." );


			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();



		}


		@Override
		protected JSONObject doInBackground(String... arg0) {
			
			// riprova finché il server non risponde 200 con un JSON, aspettando tra un tentativo e l'altro
			do{
				// Reset so that a body parsed in an earlier attempt cannot end the loop after a
				// later attempt fails.
				finalResult=null;
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(arg0[0]);

				try {//TUTTI ADD PART

					
					MultipartEntity entity = new MultipartEntity();
					
					Charset chars = Charset.forName("UTF-8");

					// Each value is sent as a UTF-8 text part; the int fields go as decimal
					// strings, so a missing choice is sent as "2".
					entity.addPart("email",new StringBody(email, chars));
					entity.addPart("targa", new StringBody(targa, chars));
					entity.addPart("nveicoli",new StringBody(nveicoli,chars));
					entity.addPart("autorita",new StringBody(String.valueOf(iautorita), chars));
					entity.addPart("nome_autorita", new StringBody(autorita, chars));
					entity.addPart("feriti",new StringBody(String.valueOf(feriti), chars));
					entity.addPart("collisione",new StringBody(String.valueOf(colisione),chars));
					entity.addPart("nome_controparte",new StringBody(nomecontroparte, chars));
					entity.addPart("cognome_controparte",new StringBody(cognomecontroparte,chars));
					entity.addPart("assicurazione_controparte", new StringBody(assicurazionecontroparte, chars));
					entity.addPart("targa_controparte", new StringBody(targacontroparte, chars));		
					entity.addPart("nome",new StringBody(nome, chars));
					entity.addPart("cognome", new StringBody(cognome, chars));
					entity.addPart("codice_amico",new StringBody(codiceamico, chars));
					entity.addPart("dispositivo_id",new StringBody(android_id, chars));
					entity.addPart("descrizione", new StringBody(descrizione, chars));

					// A photo part is added only when its path is non-null and not empty;
					// otteneredati defaults each path to "", so photos that were never set are
					// left out.
					if(ruta1!=null&&!ruta1.equals(""))entity.addPart("Sinistro[foto1]",new FileBody(new File(ruta1)));
					if(ruta2!=null&&!ruta2.equals(""))entity.addPart("Sinistro[foto2]",new FileBody(new File(ruta2)));
					if(ruta3!=null&&!ruta3.equals(""))entity.addPart("Sinistro[foto3]",new FileBody(new File(ruta3)));
					httppost.setEntity(entity);

					

					response = httpclient.execute(httppost);
					String result = EntityUtils.toString(response.getEntity());
					statusLine=response.getStatusLine();
					estadoconexion=statusLine.getReasonPhrase();
					nestadoconexion=statusLine.getStatusCode();
					// The body is parsed after the status is stored, so a body that is not JSON
					// throws here with finalResult still null, and the loop tries again.
					finalResult=new JSONObject(result);

				} catch (IOException e) {
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
				httpclient.getConnectionManager().shutdown();
				// Waits three seconds (1000*3 ms) before the next attempt; after an IOException
				// the status from the previous attempt is kept, but finalResult is null, so the
				// loop still repeats.
				if(nestadoconexion!=200||finalResult==null)SystemClock.sleep(1000*3);
			}while(nestadoconexion!=200||finalResult==null);
			// Reached only after a 200 whose body parsed in the same attempt.
			try {
				id=finalResult.getInt("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return finalResult;

		}

		protected void onProgressUpdate(String...string){
			

		}

		@Override
		protected void onPostExecute(JSONObject result) {
			mProgressDialog.dismiss();
			
			try {
				id=result.getInt("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// lista holds nine strings per witness, so 18 entries give size 2 and tasks for
			// witnesses 0 and 1; any entries left over beyond a multiple of nine are ignored.
			int size=lista.size()/9;
			String ind=getSharedPreferences("datiiniziali", MODE_PRIVATE).getString("server", "https://api.example/")+"index.php?r=api/AggiungiTestimoneSinistro";
			// With no witnesses, no witness task will navigate away, so the summary closes here
			// and principale is brought to the front with "fin" set.
			if(size==0){
				Intent i = new Intent(sinistri5.this,principale.class);
				i.putExtra("fin", true);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();

			}
			for(int i=0;i<size;i++){
				
				// The index is boxed to an Integer and cast back in doInBackground; every task
				// reads the shared id set above.
				new aggiungeTestimone().execute(ind,i);

			}



		}
	}
	class aggiungeTestimone extends AsyncTask<Object, Integer, Integer>{
		@Override
		protected void onPreExecute() {
			// Each witness task replaces the dialog of the one before, so a single dialog stays
			// open until the last witness is sent.
			if (mProgressDialog2 != null) mProgressDialog2.dismiss();
			mProgressDialog2 = new ProgressDialog(sinistri5.this);
			mProgressDialog2.setMessage("Inviando testimoni...");
			mProgressDialog2.setCancelable(false);
			mProgressDialog2.show();
		} 
		protected void onProgressUpdate(String... progress1){
			

		}


		@Override
		protected Integer doInBackground(Object... params) {
			String URL=(String)params[0];
			int testimone=(Integer)params[1];

			publishProgress(testimone);
			// riprova finché il server non risponde 200, come per il sinistro
			nestadoconexion=0;
			// nestadoconexion was cleared first so that a 200 left by the report or by another
			// witness cannot end this loop before a request is made.
			do{
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(URL);

				try {
					MultipartEntity entity = new MultipartEntity();
				
					Charset chars = Charset.forName("UTF-8");
					entity.addPart("sinistro_id",new StringBody(String.valueOf(id), chars));
					// Witness n uses entries n*9 to n*9+8 in the order nome, cognome, indirizzo,
					// cap, citta, telefono, email, deposizione, photo path; for n=1, nome is
					// lista.get(9) and the path is lista.get(17).
					entity.addPart("nome", new StringBody(lista.get(testimone*9), chars));
					entity.addPart("cognome", new StringBody(lista.get((testimone*9)+1), chars));
					entity.addPart("indirizzo",new StringBody(lista.get((testimone*9)+2), chars));
					entity.addPart("cap",new StringBody(lista.get((testimone*9)+3), chars));
					entity.addPart("citta", new StringBody(lista.get((testimone*9)+4), chars));
					entity.addPart("telefono",new StringBody(lista.get((testimone*9)+5), chars));
					entity.addPart("email",new StringBody (lista.get((testimone*9)+6), chars));
					entity.addPart("deposizione", new StringBody(lista.get((testimone*9)+7), chars));
					String rutaAT=lista.get((testimone*9)+8);
					// The string "nofoto" marks a witness without a photo; any other value is
					// treated as a file path.
					if(!rutaAT.equals("nofoto"))entity.addPart("Testimone[foto]",new FileBody(new File(rutaAT)));

					httppost.setEntity(entity);


					response2 = httpclient.execute(httppost);
					statusLine=response2.getStatusLine();
					estadoconexion=statusLine.getReasonPhrase();
					nestadoconexion=statusLine.getStatusCode();
					// Only the status code decides success here; the response body is never read.
					finalResult2=new JSONObject();
				



				} catch (IOException e) {
				

				}
				httpclient.getConnectionManager().shutdown();
				// After an IOException the status keeps its earlier value, so while it is still 0
				// the task sleeps three seconds and tries again.
				if(nestadoconexion!=200)SystemClock.sleep(1000*3);
			}while(nestadoconexion!=200);

			return testimone;


		}


		@Override
		protected void onPostExecute(Integer i) {
			// Only the task for the last index, lista.size()/9 - 1, closes the screen and opens
			// principale; the other tasks just return.
			if(i==(lista.size()/9)-1){

				
				
				finish();
				mProgressDialog2.dismiss();
				Intent intent1= new Intent(sinistri5.this,principale.class);
				intent1.putExtra("fin", true);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1);

			}
		}
	}

	/**
	 * Maps 1 to "Sì" and 0 to "No"; any other value, including the default 2 used for a missing
	 * choice, maps to "(Non inserito)".
	 */
	public String sino(int variable){
		String string=null;
		if(variable==1){string="Sì";}
		else if(variable==0){string="No";}
		else {string="(Non inserito)";}
		return string;
	}
	/**
	 * Must run before the summary is shown or sent; missing text fields default to "(Non
	 * inserito)", missing choices to 2 and missing photo paths to "".
	 */
	public void otteneredati(){
		SharedPreferences settings=getSharedPreferences("datiiniziali", MODE_PRIVATE);
		email=settings.getString("email","(Non inserito)");
		targa=settings.getString("targa","(Non inserito)");
		nveicoli=settings.getString("nveicoli","(Non inserito)");
		iautorita=settings.getInt("iautorita",2);
		autorita=settings.getString("autorita","(Non inserito)");
		feriti=settings.getInt("feriti",2);
		colisione=settings.getInt("colisione",2);
		nomecontroparte=settings.getString("nomecontroparte", "(Non inserito)");
		cognomecontroparte=settings.getString("cognomecontroparte","(Non inserito)");
		targacontroparte=settings.getString("targacontroparte","(Non inserito)");
		assicurazionecontroparte=settings.getString("assicurazionecontroparte","(Non inserito)");
		ruta1=settings.getString("ruta1", "");
		ruta2=settings.getString("ruta2", "");
		ruta3=settings.getString("ruta3", "");
		nome=settings.getString("nome", "(Non inserito)");
		cognome=settings.getString("cognome", "(Non inserito)");
		codiceamico=settings.getString("codiceamico", "(Non inserito)");
		descrizione=settings.getString("descrizione", "(Non inserito)");

	}

}
