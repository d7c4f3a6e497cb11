// Stand-in for the app's own story server, which can't be had: a small HTTP server over the
// catalogue stubs/stories.tsv (id, name, artist, album, collection, type, and "aac" where the story
// also has an AAC stream). It answers every call of MusicService and Mp3Service and serves the
// audio files that songs name, generated as a few frames of silent MPEG audio.
// Run: java server.StoryServer [port], port 8090 by default.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public class StoryServer {

	private static final int PAGE_SIZE = 10;

	private final List<String[]> stories = new ArrayList<>();

	/** Ids of the stories reported through MusicErroApi. */
	public final List<Integer> reports = new ArrayList<>();

	private final Random random = new Random();

	private final Gson gson = new Gson();

	/** The port it listens on. */
	public int port;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
	}

	public static StoryServer start(int port) throws IOException {
		StoryServer server = new StoryServer();
		for (String line : Files.readAllLines(Paths.get("stubs/stories.tsv"), StandardCharsets.UTF_8)) {
			server.stories.add(line.split("\t"));
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", server::handle);
		http.start();
		server.port = http.getAddress().getPort();
		return server;
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
		String path = ex.getRequestURI().getPath().substring(1);
		String type = "text/plain; charset=UTF-8";
		byte[] body;
		try {
			Object answer;
			switch (path) {
			case "MusicCountApi":
				answer = select(s -> s[4].equals(q.get("id"))).size();
				break;
			case "MusicTypeCountApi":
				answer = select(s -> s[5].equals(q.get("id"))).size();
				break;
			case "MusicPageApi":
			case "MusicTypePageApi":
				int column = path.equals("MusicPageApi") ? 4 : 5;
				List<String[]> all = select(s -> s[column].equals(q.get("id")));
				int from = Math.min(all.size(), (Integer.parseInt(q.get("curpage")) - 1) * PAGE_SIZE);
				List<Map<String, Object>> page = new ArrayList<>();
				for (String[] s : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) {
					page.add(music(s, base));
				}
				answer = gson.toJson(page);
				break;
			case "MusicRandByTypeApi":
				List<String[]> ofType = select(s -> s[5].equals(q.get("id")));
				answer = ofType.isEmpty() ? "" : gson.toJson(music(ofType.get(random.nextInt(ofType.size())), base));
				break;
			case "MusicErroApi":
				reports.add(Integer.parseInt(q.get("id")));
				answer = "ok";
				break;
			case "Mp3SearchApi":
				String key = q.get("key");
				List<Map<String, Object>> list = new ArrayList<>();
				for (String[] s : select(s -> !key.isEmpty()
						&& (s[1].contains(key) || s[2].contains(key) || s[3].contains(key)))) {
					list.add(Map.of("rid", "MUSIC_" + s[0], "name", s[1], "art", s[2], "album", s[3]));
				}
				answer = gson.toJson(Map.of("list", list));
				break;
			case "Mp3FindApi":
				List<String[]> found = select(s -> ("MUSIC_" + s[0]).equals(q.get("rid")));
				if (found.isEmpty()) {
					reply(ex, 404, type, new byte[0]);
					return;
				}
				String[] s = found.get(0);
				boolean aac = s.length > 6;
				answer = gson.toJson(Map.of("music_id", Integer.parseInt(s[0]), "name", s[1],
						"path", "/audio/" + s[0] + ".mp3", "mp3path", base + "audio/" + s[0] + ".mp3",
						"aacpath", aac ? base + "audio/" + s[0] + ".aac" : ""));
				break;
			default:
				String id = path.replaceFirst("^audio/(\\d+)\\.(mp3|aac)$", "$1");
				if (id.equals(path) || select(t -> t[0].equals(id)).isEmpty()) {
					reply(ex, 404, type, new byte[0]);
					return;
				}
				reply(ex, 200, "audio/mpeg", audio(Integer.parseInt(id)));
				return;
			}
			body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			reply(ex, 400, type, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			return;
		}
		reply(ex, 200, type, body);
	}

	private List<String[]> select(Predicate<String[]> filter) {
		List<String[]> out = new ArrayList<>();
		for (String[] s : stories) {
			if (filter.test(s)) {
				out.add(s);
			}
		}
		return out;
	}

	private static Map<String, Object> music(String[] s, String base) {
		return Map.of("id", Integer.parseInt(s[0]), "name", s[1], "url", base + "audio/" + s[0] + ".mp3",
				"type", Integer.parseInt(s[5]));
	}

	/** Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz), a few more for a larger id. */
	static byte[] audio(int id) {
		int frameLength = 417;
		byte[] data = new byte[frameLength * (8 + id % 8)];
		for (int i = 0; i < data.length; i += frameLength) {
			data[i] = (byte) 0xFF;
			data[i + 1] = (byte) 0xFB;
			data[i + 2] = (byte) 0x90;
		}
		return data;
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
