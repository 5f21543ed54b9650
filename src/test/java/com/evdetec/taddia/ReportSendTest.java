/*
 * Tests the report summary screen from start to finish against a local API server. Each test fills
 * the app's preferences and a flat witness list, then builds the summary page inside its tab
 * container. It checks the texts the page shows, taps send and waits until the main screen is
 * started with the "fin" flag. It then compares what the server recorded (fields, file parts and
 * witness requests) with what was entered. setUp starts a new server for each test and tearDown
 * stops it, so a test only sees its own requests.
 */
package com.evdetec.taddia;

import static com.evdetec.taddia.TestSupport.nextStarted;
import static com.evdetec.taddia.TestSupport.prefs;
import static com.evdetec.taddia.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import apiserver.ApiServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReportSendTest {

	private ApiServer server;
	/**
	 * The wait condition's lambda assigns this, so it has to be a field: a lambda cannot assign a
	 * local variable.
	 */
	private Intent started;

	@Before
	public void setUp() throws Exception {
		server = ApiServer.start();
		// The report's dispositivo_id field is later compared with this id.
		TestSupport.deviceId("a1b2c3d4");
		// Every request the app sends goes to this server for the test, unless a test replaces the
		// preference.
		prefs().edit().putString("server", server.url()).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Writes the content into the cache directory and returns the bytes read back, so upload
	 * checks compare against exactly what is on disk.
	 */
	private static byte[] file(String name, String content) throws Exception {
		File file = new File(TestSupport.app().getCacheDir(), name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return Files.readAllBytes(file.toPath());
	}

	/**
	 * Gives the same cache path as file() without writing anything, so preferences and witness
	 * entries can name a file written by file().
	 */
	private static String path(String name) {
		return new File(TestSupport.app().getCacheDir(), name).getPath();
	}

	/** The summary as its tab container shows it, with the witness list it was handed. */
	private static Activity summary(ArrayList<String> witnesses) {
		Activity tabs = Robolectric.buildActivity(sinistri5tab.class, new Intent().putStringArrayListExtra("array", witnesses)).setup().get();
		ActivityController<sinistri5> controller = Robolectric.buildActivity(sinistri5.class);
		// The parent is set before setup, so it is already in place while the page is created.
		shadowOf(controller.get()).setParent(tabs);
		return controller.setup().get();
	}

	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void sendAndWaitForTheMainScreen(Activity activity) throws InterruptedException {
		// imageView4 is the send button. Sending happens off the main thread, so the started
		// activity has to be polled for.
		activity.findViewById(R.id.imageView4).performClick();
		// waitFor idles the main looper every 50 ms for up to 600 rounds, about 30 seconds, before
		// it fails.
		waitFor(() -> (started = nextStarted()) != null);
		assertEquals(principale.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("fin", false));
	}

	@Test
	public void theReportIsShownThenSentWithItsPhotosAndWitnesses() throws Exception {
		byte[] photo = file("danno.jpg", "the damage");
		byte[] witnessPhoto = file("teste.jpg", "the witness");
		// Only ruta1 names a file and ruta2 is empty, so the upload check below expects a single
		// file part.
		prefs().edit().putString("email", "m@r.it").putString("targa", "AB123CD").putString("nveicoli", "2").putString("autorita", "Vigili").putInt("iautorita", 1)
				.putInt("feriti", 0).putInt("colisione", 1).putString("nomecontroparte", "Luca").putString("cognomecontroparte", "Verdi")
				.putString("assicurazionecontroparte", "Generali").putString("targacontroparte", "EF456GH").putString("descrizione", "Tamponamento")
				.putString("nome", "Mario").putString("cognome", "Rossi").putString("codiceamico", "AB 12").putString("ruta1", path("danno.jpg")).putString("ruta2", "")
				.commit();
		// Each witness takes nine entries, and the ninth is a photo path or "nofoto". The second
		// witness has "nofoto", so its request must carry no file.
		ArrayList<String> witnesses = new ArrayList<String>(Arrays.asList("Anna", "Bianchi", "Via Po 1", "10100", "Torino", "011", "a@b.it", "Ho visto", path("teste.jpg"),
				"Bruno", "Neri", "Via Roma 2", "20100", "Milano", "02", "b@n.it", "Anche io", "nofoto"));
		Activity activity = summary(witnesses);
		// ids and shownValues are parallel arrays: entry i is the text expected in view ids[i].
		int[] ids = { R.id.TextView22, R.id.TextView04, R.id.TextView18, R.id.TextView12, R.id.TextView10, R.id.textView2, R.id.TextView08, R.id.TextView06,
				R.id.TextView02, R.id.targafalta };
		String[] shownValues = { "m@r.it", "AB123CD", "2", "No", "Sì", "Tamponamento", "Luca", "Verdi", "Generali", "EF456GH" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shownValues[i], shown(activity, ids[i]));

		sendAndWaitForTheMainScreen(activity);
		assertEquals(1, server.reports.size());
		ApiServer.Received report = server.reports.get(0);
		// Integer preferences arrive as strings, and iautorita is sent as autorita while the
		// autorita text goes as nome_autorita.
		String[][] fields = { { "email", "m@r.it" }, { "autorita", "1" }, { "nome_autorita", "Vigili" }, { "feriti", "0" }, { "collisione", "1" },
				{ "targa_controparte", "EF456GH" }, { "nome", "Mario" }, { "dispositivo_id", "a1b2c3d4" }, { "codice_amico", "AB 12" }, { "descrizione", "Tamponamento" } };
		for (String[] field : fields)
			assertEquals(field[0], field[1], report.fields.get(field[0]));
		// Comparing the whole key list proves there is exactly one file part, not just that foto1
		// is present.
		assertEquals(Arrays.asList("Sinistro[foto1]"), new ArrayList<String>(report.files.keySet()));
		assertArrayEquals(photo, report.files.get("Sinistro[foto1]"));

		assertEquals(2, report.witnesses.size());
		ApiServer.Received first = report.witnesses.get(0);
		// sinistro_id comes from the server's answer to the report, as the retry test shows with
		// id 7.
		assertEquals("1", first.fields.get("sinistro_id"));
		assertEquals("Anna", first.fields.get("nome"));
		assertEquals("Ho visto", first.fields.get("deposizione"));
		assertArrayEquals(witnessPhoto, first.files.get("Testimone[foto]"));
		assertEquals("Bruno", report.witnesses.get(1).fields.get("nome"));
		assertTrue(report.witnesses.get(1).files.isEmpty());
	}

	@Test
	public void anEmptyReportShowsWhatIsMissingAndWithoutWitnessesEndsAfterTheReport() throws Exception {
		// No preferences and no witnesses are set here, so every value the page reads is unset.
		Activity activity = summary(new ArrayList<String>());
		assertEquals("(Non inserito)", shown(activity, R.id.TextView22));
		assertEquals("(Non inserito)", shown(activity, R.id.TextView12));
		sendAndWaitForTheMainScreen(activity);
		assertEquals(1, server.reports.size());
		// With no feriti preference the report still sends 2.
		assertEquals("2", server.reports.get(0).fields.get("feriti"));
		assertTrue(server.reports.get(0).files.isEmpty());
		// With no witnesses, the main screen is reached once the report alone has been taken.
		assertTrue(server.reports.get(0).witnesses.isEmpty());
	}

	@Test
	public void failedAttemptsAreRetriedAfterAPauseUntilTheServerTakesThem() throws Exception {
		// The report is refused, then taken with a body that is not JSON, then taken; the witness
		// is refused once.
		String[][] reportAnswers = { { "500", "<html>Errore</html>" }, { "200", "Grazie" }, { "200", "{\"id\": 7}" } };
		// Witness answers: refused with 503, then accepted.
		String[][] witnessAnswers = { { "503", "Occupato" }, { "200", "OK" } };
		List<Long> reportTimes = Collections.synchronizedList(new ArrayList<Long>());
		List<Long> witnessTimes = Collections.synchronizedList(new ArrayList<Long>());
		List<String> witnessBodies = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system pick a free port on the loopback address.
		HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		flaky.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Requests are told apart by their query: one ending in CreaSinistro is the report,
			// anything else is a witness.
			boolean report = exchange.getRequestURI().getQuery().endsWith("CreaSinistro");
			List<Long> times = report ? reportTimes : witnessTimes;
			String[][] answers = report ? reportAnswers : witnessAnswers;
			// The index is capped at the last answer, so attempts past the list repeat it. Report
			// attempts 0, 1 and 2 get 500, "Grazie" and the id 7 answer, and a fourth would get id
			// 7 again.
			String[] answer = answers[Math.min(times.size(), answers.length - 1)];
			times.add(SystemClock.uptimeMillis());
			if (!report)
				witnessBodies.add(body);
			byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(Integer.parseInt(answer[0]), bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		flaky.start();
		// Replaces the server set in setUp, which then receives nothing in this test.
		prefs().edit().putString("server", "http://127.0.0.1:" + flaky.getAddress().getPort() + "/").commit();
		try {
			sendAndWaitForTheMainScreen(summary(new ArrayList<String>(Arrays.asList("Anna", "Bianchi", "Via Po 1", "10100", "Torino", "011", "a@b.it", "Ho visto", "nofoto"))));
		} finally {
			flaky.stop(0);
		}
		// Three report attempts: a 200 whose body is not JSON is retried like a 500.
		assertEquals(3, reportTimes.size());
		assertEquals(2, witnessTimes.size());
		// Consecutive attempts of the same kind must be at least 1000 ms apart.
		for (List<Long> times : Arrays.asList(reportTimes, witnessTimes))
			for (int i = 1; i < times.size(); i++)
				assertTrue("a pause before each new attempt", times.get(i) - times.get(i - 1) >= 1000);
		// The second witness body has a multipart field sinistro_id whose value is 7, the id from
		// the report's JSON answer.
		assertTrue(witnessBodies.get(1).matches("(?s).*name=\"sinistro_id\".*?\r\n\r\n7\r\n.*"));
	}
}
