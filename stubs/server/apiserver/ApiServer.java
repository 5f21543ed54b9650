// Stand-in for the company's API server, which can't be reached from here. It serves the three
// calls the app makes, on 127.0.0.1 and a free port, keeps what it receives for a run to read, and
// prints each request. It compiles with the tests; the README says how to run it alone. The app is
// pointed at it by storing url() under "server" in its "datiiniziali" preferences.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

	/** One received form: its text fields, and its files by field name. */
	public static class Received {
		public final Map<String, String> fields = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		/** For a report, the witnesses added to it. */
		public final List<Received> witnesses = Collections.synchronizedList(new ArrayList<Received>());
	}

	/** Each assistance request reported through invia-chiamate.asp. */
	public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Each accident report; its id is its index plus one. */
	public final List<Received> reports = Collections.synchronizedList(new ArrayList<Received>());

	private final HttpServer server;

	private ApiServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on a free port. */
	public static ApiServer start() throws IOException {
		return new ApiServer();
	}

	/** The address to store under "server" in the app's preferences. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		System.out.println("ApiServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
		try {
			if (path.equals("/invia-chiamate.asp")) {
				calls.add(query);
				System.out.println("ApiServer: call " + query);
				answer(exchange, 200, "OK");
			} else if (path.equals("/index.php") && "api/CreaSinistro".equals(query.get("r"))) {
				Received report = parseForm(exchange);
				int id;
				synchronized (reports) {
					reports.add(report);
					id = reports.size();
				}
				System.out.println("ApiServer: report " + id + " " + report.fields + " files " + report.files.keySet());
				answer(exchange, 200, "{\"id\": " + id + "}");
			} else if (path.equals("/index.php") && "api/AggiungiTestimoneSinistro".equals(query.get("r"))) {
				Received witness = parseForm(exchange);
				int id = Integer.parseInt(witness.fields.get("sinistro_id"));
				if (id < 1 || id > reports.size()) {
					answer(exchange, 404, "no report " + id);
					return;
				}
				reports.get(id - 1).witnesses.add(witness);
				System.out.println("ApiServer: witness of report " + id + " " + witness.fields + " files " + witness.files.keySet());
				answer(exchange, 200, "OK");
			} else {
				answer(exchange, 404, "not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			answer(exchange, 400, String.valueOf(e.getMessage()));
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (rawQuery == null)
			return result;
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return result;
	}

	/** Reads a multipart form; the parsing is commons-fileupload's. */
	private static Received parseForm(final HttpExchange exchange) throws Exception {
		final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		final String length = exchange.getRequestHeaders().getFirst("Content-Length");
		UploadContext context = new UploadContext() {
			public String getCharacterEncoding() {
				return "UTF-8";
			}

			public String getContentType() {
				return contentType;
			}

			public int getContentLength() {
				return (int) contentLength();
			}

			public long contentLength() {
				return length == null ? -1 : Long.parseLong(length);
			}

			public InputStream getInputStream() {
				return exchange.getRequestBody();
			}
		};
		Received received = new Received();
		for (List<FileItem> items : new FileUpload(new DiskFileItemFactory()).parseParameterMap(context).values())
			for (FileItem item : items) {
				if (item.isFormField())
					received.fields.put(item.getFieldName(), item.getString("UTF-8"));
				else
					received.files.put(item.getFieldName(), item.get());
			}
		return received;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs the server alone until stopped, printing its address. */
	public static void main(String[] args) throws Exception {
		ApiServer server = start();
		System.out.println("ApiServer listening at " + server.url());
		Thread.currentThread().join();
	}
}
