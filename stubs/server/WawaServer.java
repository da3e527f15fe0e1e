/*
 * Stands in for the app's backend (the CmsSite content and user server, the count server and the
 * WeChat sign-in service): a small HTTP server on 127.0.0.1 over the in-memory state of Backend,
 * seeded from stubs/server/data.json. The session of a signed-in user is the JSESSIONID cookie.
 *
 * By hand, after mvn -q -o compile: mvn -q -o exec:java -Dexec.mainClass=server.WawaServer -Dexec.args="PORT [DATA]"
 */
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class WawaServer {

	public static final String DATA_FILE = "stubs/server/data.json";

	private final HttpServer http;
	private final Backend backend;

	private WawaServer(HttpServer http, Backend backend) {
		this.http = http;
		this.backend = backend;
	}

	/** Starts on a free port of 127.0.0.1 with the state seeded from data.json. */
	public static WawaServer start() throws IOException {
		return start(0, new File(DATA_FILE));
	}

	public static WawaServer start(int port, File data) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final WawaServer server = new WawaServer(http, new Backend(data));
		server.backend.setBaseUrl(server.getBaseUrl());
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				server.serve(exchange);
			}
		});
		http.start();
		return server;
	}

	/** The address to put in the wawa.server setting, ending in "/". */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public Backend getBackend() {
		return backend;
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			Backend.Request request = new Backend.Request();
			String query = exchange.getRequestURI().getRawQuery();
			parseForm(query, request.params);
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("multipart/form-data")) {
				parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
			} else if (body.length > 0) {
				parseForm(new String(body, "UTF-8"), request.params);
			}
			List<String> cookies = exchange.getRequestHeaders().get("Cookie");
			if (cookies != null) {
				for (String cookie : cookies) {
					for (String pair : cookie.split(";")) {
						String[] kv = pair.trim().split("=", 2);
						if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
							request.session = kv[1];
						}
					}
				}
			}
			String path = exchange.getRequestURI().getPath().substring(1);
			if (path.startsWith(Backend.FILES)) {
				byte[] file = backend.file(path.substring(Backend.FILES.length()));
				if (file == null) {
					send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					send(exchange, 200, path.endsWith(".wav") ? "audio/wav" : path.endsWith(".png") ? "image/png"
							: "application/octet-stream", file);
				}
				return;
			}
			JsonElement answer = backend.handle(path, request);
			if (answer == null) {
				send(exchange, 404, "text/html", "<html><body>404 Not Found</body></html>".getBytes("UTF-8"));
				return;
			}
			if (request.newSession != null) {
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + request.newSession + "; Path=/");
			}
			send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes("UTF-8"));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.length() > 0) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
	}

	/** Form fields go to params; file parts to files, under their file names. */
	private static void parseMultipart(byte[] body, String boundary, Backend.Request request)
			throws UnsupportedEncodingException {
		String text = new String(body, "ISO-8859-1");
		String delimiter = "--" + boundary;
		int start = text.indexOf(delimiter);
		while (start >= 0) {
			int headersStart = start + delimiter.length() + 2;
			int headersEnd = text.indexOf("\r\n\r\n", headersStart);
			int next = text.indexOf("\r\n" + delimiter, headersStart);
			if (headersEnd < 0 || next < 0) {
				break;
			}
			String headers = text.substring(headersStart, headersEnd);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			byte[] content = text.substring(headersEnd + 4, next).getBytes("ISO-8859-1");
			if (fileName != null) {
				request.files.put(fileName, content);
			} else if (name != null) {
				request.params.put(name, new String(content, "UTF-8"));
			}
			start = next + 2;
		}
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf(" " + name + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + name + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + name.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : DATA_FILE);
		WawaServer server = start(port, data);
		System.out.println("Stand-in server at " + server.getBaseUrl() + " (run the app with -Dwawa.server="
				+ server.getBaseUrl() + ")");
	}
}
