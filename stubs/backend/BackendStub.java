/*
 * Stand-in for the back-end server: a small working replacement, kept in memory, for the paths in
 * ServicesHandler that the library calls (persistence and the RSS feed), served on 127.0.0.1 under
 * /Backend/rest. Each table belongs to the appId that made it. The feed is read from an RSS 2.0
 * document at a URL given when the stand-in starts.
 *
 * Run: BackendStub PORT [FEED_URL]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BackendStub {

	/** The documents of one table, by id, and the next id to give. */
	static class Tabla {
		final Map<Integer, JsonElement> docs = new LinkedHashMap<>();
		int nextId = 1;
	}

	private final Map<String, Tabla> tablas = new HashMap<>();
	private final Gson gson = new Gson();
	private final String feedUrl;
	private final HttpServer server;

	public BackendStub(int port, String feedUrl) throws IOException {
		this.feedUrl = feedUrl;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Backend/rest/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		BackendStub stub = new BackendStub(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
		System.out.println("Stand-in back end on " + stub.url());
	}

	/** The base URL to put in ServicesHandler.SERVICES_URL. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/Backend/rest";
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/Backend/rest".length());
		Map<String, String> p = params(ex.getRequestURI().getRawQuery());
		p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String answer;
		switch (path) {
		case "/persistencia/crearTabla":
			answer = tablas.putIfAbsent(key(p, p.get("tabla")), new Tabla()) == null ? "1" : "0";
			break;
		case "/persistencia/insertJson": {
			Tabla t = tablas.get(key(p, p.get("tabla")));
			if (t == null) {
				answer = "-1";
			} else {
				int id = t.nextId++;
				t.docs.put(id, atributos(p));
				answer = "" + id;
			}
			break;
		}
		case "/persistencia/updateJson":
		case "/persistencia/deleteJson": {
			Tabla t = tablas.get(key(p, p.get("tabla")));
			int id = Integer.parseInt(p.get("id"));
			if (t == null) {
				answer = "-1";
			} else if (!t.docs.containsKey(id)) {
				answer = "0";
			} else {
				if (path.endsWith("updateJson")) t.docs.put(id, atributos(p));
				else t.docs.remove(id);
				answer = "1";
			}
			break;
		}
		case "/persistencia/selectJson":
			answer = URLEncoder.encode(select(p), "UTF-8");
			break;
		case "/rss/getFeed":
			answer = feed();
			break;
		default:
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> params(String raw) {
		Map<String, String> p = new HashMap<>();
		if (raw == null || raw.isEmpty()) return p;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	private static String key(Map<String, String> p, String tabla) {
		return p.get("appId") + "/" + tabla;
	}

	/** The attribute map of the form's json field, which the library URL-encodes once more. */
	private JsonElement atributos(Map<String, String> p) {
		String json = URLDecoder.decode(p.get("json"), StandardCharsets.UTF_8);
		return gson.fromJson(json, JsonObject.class).get("json");
	}

	private String select(Map<String, String> p) {
		JsonObject q = gson.fromJson(p.get("query"), JsonObject.class);
		Tabla t = tablas.get(key(p, q.get("tabla").getAsString()));
		JsonObject cursor = new JsonObject();
		if (t == null) {
			cursor.addProperty("actual", -1);
			return cursor.toString();
		}
		String atributo = q.get("atributo").getAsString();
		String operador = q.get("operador").getAsString();
		String valor = q.get("valor").getAsString();
		List<JsonObject> jsons = new ArrayList<>();
		for (Map.Entry<Integer, JsonElement> doc : t.docs.entrySet()) {
			JsonElement atrs = doc.getValue();
			JsonElement v = atrs != null && atrs.isJsonObject() ? atrs.getAsJsonObject().get(atributo) : null;
			if (v == null || !cumple(v, operador, valor)) continue;
			JsonObject j = new JsonObject();
			j.add("json", atrs);
			j.addProperty("_id", doc.getKey());
			jsons.add(j);
		}
		cursor.addProperty("actual", 0);
		cursor.add("jsons", gson.toJsonTree(jsons));
		return cursor.toString();
	}

	/** Compares as numbers where both sides are numbers, else as text. */
	private static boolean cumple(JsonElement v, String operador, String valor) {
		String texto = v.isJsonPrimitive() ? v.getAsString() : v.toString();
		int cmp;
		try {
			cmp = Double.compare(Double.parseDouble(texto), Double.parseDouble(valor));
		} catch (NumberFormatException e) {
			cmp = texto.compareTo(valor);
		}
		switch (operador) {
		case "igual": return cmp == 0;
		case "distinto": return cmp != 0;
		case "menor": return cmp < 0;
		case "mayor": return cmp > 0;
		default: return false;
		}
	}

	/** The feed as the library reads it, or a line of plain text that says why there is none. */
	private String feed() {
		if (feedUrl == null) return "No feed URL was given to the stand-in";
		try {
			Element channel = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(feedUrl)
					.getElementsByTagName("channel").item(0);
			Map<String, Object> feed = entrada(channel);
			List<Map<String, Object>> messages = new ArrayList<>();
			NodeList items = channel.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				messages.add(entrada((Element) items.item(i)));
			}
			feed.put("messages", messages);
			return gson.toJson(feed);
		} catch (Exception e) {
			return "The feed at " + feedUrl + " could not be read: " + e;
		}
	}

	/** Title, link and description of a channel or an item: its own child elements, not its items'. */
	private static Map<String, Object> entrada(Element e) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			String name = n.getNodeName();
			if (name.equals("title") || name.equals("link") || name.equals("description")) {
				m.put(name, n.getTextContent());
			}
		}
		return m;
	}
}
