// Stand-in for the web sites the app reads, none of which can be reached here: www.ted.com (talk lists by tag and
// by translation language with their "Showing ... of N" counts, the tag index, speaker categories and lists, talk and
// speaker pages, subtitles, the Open Translation Project page), the video (.mp4), subtitle (.smi) and image files of
// download.ted.com, images.ted.com and the media address 203.0.113.10, the push server push.example (keeps each form
// it got in pushForms; refuses one without a registration id), the update servers www.vendor.example and
// www.videoapp.example (their version file), the vendor content archive of www.superbrain.example (a .zip holding
// a script database) and the Google translation service ajax.googleapis.com (it translates from a small glossary and
// answers responseData null for text it has no entry for). One small server on 127.0.0.1 that answers by the
// request's Host header and path; the app reaches it through the JVM proxy setting (http.proxyHost=127.0.0.1,
// http.proxyPort=port(), http.nonProxyHosts empty). Every page is built from the data file web-site.txt beside this
// file, so the counts always match what it serves. Media files are placeholders: a bare MP4 header, a plain 132x99 image, and
// as script (.smi) a two-caption timed-text file, the form the player's script loader reads.
package com.belrelia.ted;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class WebSiteStandIn implements HttpHandler {
	public static final String DATA = "stubs/com/belrelia/ted/web-site.txt";
	static final int TAG_PAGE = 4, LIST_PAGE = 12;
	static final byte[] IMAGE = Base64.getDecoder().decode("R0lGODlhhABjAPAAAABpXAAAACwAAAAAhABjAEACiISPqcvtD6OctNqLs968+w+G4kiW5omm6sq27gvH8kzX9o3n+s73/g8MCofEovGITCqXzKbzCY1Kp9Sq9YrNarfcrvcLDovH5LL5jE6r1+y2+w2Py+f0uv2Oz+v3/L7/DxgoOEhYaHiImKi4yNjo+AgZKTlJWWl5iZmpucnZ6fkJGio6Slr6UQAAOw==");
	static final byte[] VIDEO = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1' };

	final Map<String, String> langs = new LinkedHashMap<>(), cats = new LinkedHashMap<>(), glossary = new LinkedHashMap<>();
	final List<String> tags = new ArrayList<>();
	final Map<String, String[]> speakers = new LinkedHashMap<>();
	final List<String[]> talks = new ArrayList<>(), subs = new ArrayList<>();
	public final List<String> pushForms = Collections.synchronizedList(new ArrayList<>());
	String version;
	HttpServer server;

	public static WebSiteStandIn start() throws IOException {
		return start(Paths.get(DATA), 0);
	}

	public static WebSiteStandIn start(Path data, int port) throws IOException {
		WebSiteStandIn site = new WebSiteStandIn();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] f = line.split("\\|");
			switch (line.startsWith("#") ? "" : f[0]) {
			case "lang": site.langs.put(f[1], f[2]); break;
			case "tag": site.tags.add(f[1]); break;
			case "cat": site.cats.put(f[1], f[2]); break;
			case "speaker": site.speakers.put(f[1], f); break;
			case "talk": site.talks.add(f); break;
			case "sub": site.subs.add(f); break;
			case "version": site.version = f[1]; break;
			case "trans": site.glossary.put(f[1] + "|" + f[2], f[3]); break;
			}
		}
		site.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		site.server.createContext("/", site);
		site.server.start();
		return site;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		WebSiteStandIn site = start(Paths.get(args.length > 1 ? args[1] : DATA), args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("web-site stand-in on 127.0.0.1:" + site.port());
	}

	public void handle(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		host = host == null ? String.valueOf(ex.getRequestURI().getHost()) : host.replaceFirst(":\\d+$", "");
		String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = "text/html; charset=utf-8";
		byte[] body;
		int status = 200;
		if (host.equals("push.example") && path.equals("/m/common/c2dm.php")) {
			pushForms.add(form);
			status = form.matches(".*registration_id=[^&].*") ? 200 : 400;
			body = (status == 200 ? "OK" : "ERROR").getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		} else if (host.equals("www.superbrain.example") && path.endsWith(".zip")) {
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				out.putNextEntry(new ZipEntry("smart_video_script.edc"));
				out.write("SQLite format 3".getBytes(StandardCharsets.US_ASCII));
			}
			body = zip.toByteArray();
			type = "application/zip";
		} else if (path.endsWith(".mp4")) {
			body = VIDEO;
			type = "video/mp4";
		} else if (path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".png")) {
			body = IMAGE;
			type = "image/gif";
		} else {
			String text = answer(host, path, query == null ? "" : query);
			body = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
			if (path.endsWith(".smi") || path.endsWith("/update"))
				type = "text/plain; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(200, -1);
		} else {
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	String answer(String host, String path, String query) {
		if (path.endsWith(".smi")) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			return "<transcript><text start=\"0\" dur=\"2\">" + name + "</text>\n<text start=\"2.5\" dur=\"2\">End of "
					+ name + "</text></transcript>\n";
		}
		if (host.equals("www.vendor.example") || host.equals("www.videoapp.example"))
			return path.equals("/m/android/SMARTvideo/update") ? version + "\n" : null;
		if (host.equals("ajax.googleapis.com"))
			return path.equals("/ajax/services/language/translate") ? translate(param(query, "langpair"), param(query, "q")) : null;
		if (!host.equals("www.ted.com"))
			return null;
		Matcher m;
		if (path.equals("/talks/tags"))
			return tagIndex();
		if ((m = Pattern.compile("/talks/tags/name/(.+)/page/(\\d+)").matcher(path)).matches())
			return talksByTag(m.group(1), Integer.parseInt(m.group(2)));
		if ((m = Pattern.compile("/translate/languages/([^/]+)").matcher(path)).matches())
			return talksByLanguage(m.group(1), page(query));
		if (path.equals("/speakers"))
			return param(query, "tagid") == null ? categories() : speakerList(param(query, "tagid"), page(query));
		if ((m = Pattern.compile("/speakers/(.+)\\.html").matcher(path)).matches())
			return speakerPage(m.group(1));
		if ((m = Pattern.compile("/talks/subtitles/id/(\\d+)/lang/([^/]+)/format/html").matcher(path)).matches())
			return subtitles(m.group(1), m.group(2));
		if ((m = Pattern.compile("/talks/(.+)\\.html").matcher(path)).matches())
			return talkPage(m.group(1));
		if (path.equals("/OpenTranslationProject"))
			return languagesPage();
		return null;
	}

	// the old Google AJAX Language API's answer: the translated text, or responseData null when there is no entry
	String translate(String pair, String text) {
		// Only the target language after the '|' in langpair selects the glossary entry, so the
		// source language is ignored, whereas the real service translated from the source language
		// the pair names.
		String to = URLDecoder.decode(pair, StandardCharsets.UTF_8);
		String t = glossary.get(to.substring(to.indexOf('|') + 1) + "|" + URLDecoder.decode(text, StandardCharsets.UTF_8));
		return t == null ? "{\"responseData\": null, \"responseDetails\": \"no glossary entry\", \"responseStatus\": 404}"
				: "{\"responseData\": {\"translatedText\": \"" + t.replace("\"", "\\\"") + "\"}, \"responseStatus\": 200}";
	}

	static String param(String query, String name) {
		Matcher m = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(query);
		return m.find() ? m.group(1) : null;
	}

	static int page(String query) {
		String p = param(query, "page");
		return p == null ? 1 : Integer.parseInt(p);
	}

	static String page(String title, String body) {
		return "<html><head><title>" + title + " | TED</title></head><body>\n" + body + "\n<div id=\"footer\">TED</div></body></html>\n";
	}

	List<String> languagesOf(String talkId) {
		List<String> found = new ArrayList<>();
		for (String code : langs.keySet())
			for (String[] s : subs)
				if (s[1].equals(talkId) && s[2].equals(code) && !found.contains(code))
					found.add(code);
		return found;
	}

	static String image(String slug) {
		return "http://images.ted.com/images/ted/" + slug + "_132x99.jpg";
	}

	// a talk from the web (a YouTube video) carries TED's "best of the web" badge in the lists
	static String badge(String[] t) {
		return t[9].startsWith("yt:") ? "<img alt=\"botw\" src=\"http://images.ted.com/images/ted/botw.gif\" />" : "";
	}

	static int pages(int n, int size) {
		return (n + size - 1) / size;
	}

	String tagIndex() {
		StringBuilder b = new StringBuilder("<div id=\"body\" class=\"tagsTemplate tagsThemes\"><ul>\n");
		for (String tag : tags) {
			int n = 0;
			for (String[] t : talks)
				if (Arrays.asList(t[11].split(",")).contains(tag))
					n++;
			b.append("<li><a href=\"/talks/tags/").append(tag.replace(' ', '+')).append("\">").append(tag)
					.append(" (").append(n).append(")</a></li>\n");
		}
		return page("Tags", b.append("</ul></div>").toString());
	}

	String talksByTag(String slug, int page) {
		List<String[]> found = new ArrayList<>();
		for (String[] t : talks)
			if (Arrays.asList(t[11].replace(' ', '+').split(",")).contains(slug.replace(' ', '+')))
				found.add(t);
		int from = Math.min(found.size(), (page - 1) * TAG_PAGE), to = Math.min(found.size(), from + TAG_PAGE);
		StringBuilder b = new StringBuilder("<h2>Showing " + (from + 1) + " - " + to + " of " + found.size() + "</h2>\n")
				.append("<div id=\"body\" class=\"tagsTemplate subtag\">\n");
		for (String[] t : found.subList(from, to))
			b.append("<div><dl class=\"clearfix\"><dt><a href=\"/talks/").append(t[2]).append(".html\"><img alt=\"Talk image\" src=\"")
					.append(image(t[2])).append("\" /></a>").append(badge(t)).append("</dt>\n<dd><ul><li><h3><a href=\"/talks/").append(t[2])
					.append(".html\">").append(t[3]).append("</a></h3></li></ul>\n<em>").append(t[5]).append("<br/>")
					.append(t[6]).append("</em>\n<p>Views: <strong class=\"notranslate\">").append(t[8])
					.append("</strong> Comments: 0</p></dd></dl></div>\n");
		return page("Talks tagged " + slug, b.append("</div>").toString());
	}

	String talksByLanguage(String code, int page) {
		List<String[]> found = new ArrayList<>();
		for (String[] t : talks)
			if (languagesOf(t[1]).contains(code))
				found.add(t);
		int from = Math.min(found.size(), (page - 1) * LIST_PAGE), to = Math.min(found.size(), from + LIST_PAGE);
		StringBuilder b = new StringBuilder("<div id=\"main\" class=\"talkListContainer\">\n");
		for (String[] t : found.subList(from, to))
			b.append("<dl class=\"talkMedallion\"><dt><a title=\"").append(t[3]).append("\" href=\"/talks/").append(t[2])
					.append(".html\"><img alt=\"").append(t[3]).append("\" src=\"").append(image(t[2]))
					.append("\" /></a>").append(badge(t)).append("</dt>\n<dd><span class=\"rating first\">").append(t[7])
					.append("</span><p class=\"views\">Views: <strong class=\"notranslate\">").append(t[8])
					.append("</strong></p>\n<p><em class=\"date\"><span class=\"notranslate\">Posted</span> ").append(t[5])
					.append("</em></p></dd></dl>\n");
		b.append("</div>\n<p>Showing page ").append(page).append(" of ").append(pages(found.size(), LIST_PAGE))
				.append("</p>\n<div class=\"translators\">").append(langs.get(code)).append("</div>");
		return page("Talks in " + langs.get(code), b.toString());
	}

	String categories() {
		StringBuilder b = new StringBuilder("<h3>Show speakers related to:</h3><ul>\n");
		for (Map.Entry<String, String> c : cats.entrySet())
			b.append("<li><a title=\"").append(c.getKey()).append("\" href=\"#\">").append(c.getValue()).append("</a></li>\n");
		return page("Speakers", b.append("</ul>\n<h3>Show by event:</h3><ul><li>TED2006</li></ul>").toString());
	}

	String speakerList(String tagId, int page) {
		List<String[]> found = new ArrayList<>();
		for (String[] s : speakers.values())
			if (Arrays.asList(s[4].split(",")).contains(tagId))
				found.add(s);
		int from = Math.min(found.size(), (page - 1) * LIST_PAGE), to = Math.min(found.size(), from + LIST_PAGE);
		StringBuilder b = new StringBuilder("<div class=\"speakerListContainer\">\n");
		for (String[] s : found.subList(from, to))
			b.append("<dl class=\"speakerMedallion\"><dt><a title=\"").append(s[2]).append("\" href=\"/speakers/").append(s[1])
					.append(".html\"><img alt=\"").append(s[2]).append("\" src=\"").append(image(s[1]))
					.append("\" /></a></dt>\n<dd><ul><li><div><em>").append(s[3]).append("</em></div></li></ul></dd></dl>\n");
		b.append("</div>\n<p>Showing page <span class=\"notranslate nostyle\">").append(page)
				.append("</span> of <span class=\"notranslate nostyle\">").append(pages(found.size(), LIST_PAGE)).append("</span></p>");
		return page("Speakers: " + cats.get(tagId), b.toString());
	}

	String talkPage(String slug) {
		for (String[] t : talks)
			if (t[2].equals(slug))
				return detailPage(t, t[3], t[12]);
		return null;
	}

	String speakerPage(String slug) {
		String[] s = speakers.get(slug);
		if (s != null)
			for (String[] t : talks)
				if (t[4].equals(slug))
					return detailPage(t, s[2], s[3]);
		return null;
	}

	// a talk page, or a speaker page that shows the speaker's talk: both carry the talk's id, video and subtitles
	String detailPage(String[] t, String title, String intro) {
		String[] s = speakers.get(t[4]);
		StringBuilder b = new StringBuilder("<script type=\"text/javascript\">var talkID = ").append(t[1])
				.append(";\nvar flashVars = {introDuration:").append(t[10]).append("};</script>\n<h1>").append(title)
				.append("</h1>\n<div class=\"about\"><div class=\"talk-intro\"><p>").append(intro).append("</p>\n<p>")
				.append(s[5]).append(" <a href=\"/speakers/").append(s[1])
				.append(".html\">Full bio &raquo;</a></p></div>\n<div id=\"adSpace\"></div></div>\n");
		if (t[9].startsWith("yt:"))
			b.append("<embed src=\"http://www.youtube.com/v/").append(t[9].substring(3)).append("&hl=en&fs=1\" />\n");
		else
			b.append("<a id=\"no-flash-video-download\" href=\"http://download.ted.com/talks/").append(t[9])
					.append("\">Download video</a>\n");
		b.append("<select name=\"languageCode\" id=\"languageCode\"><option value=\"\">Show subtitles in</option>");
		for (String code : languagesOf(t[1]))
			if (!code.equals("en"))
				b.append("<option value=\"").append(code).append("\">").append(langs.get(code)).append("</option>");
		return page(title, b.append("</select>").toString());
	}

	String subtitles(String talkId, String code) {
		StringBuilder b = new StringBuilder("<div id=\"transcriptText\">\n");
		for (String[] s : subs)
			if (s[1].equals(talkId) && s[2].equals(code))
				b.append("<a href=\"#").append(s[3]).append("\" class=\"transcriptLink\">").append(s[4]).append("</a>\n");
		return b.length() < 30 ? null : page("Subtitles", b.append("</div>").toString());
	}

	String languagesPage() {
		StringBuilder b = new StringBuilder("<form><select name=\"lang\" id=\"lang\">");
		for (Map.Entry<String, String> l : langs.entrySet())
			b.append("<option value=\"").append(l.getKey()).append("\">").append(l.getValue()).append("</option>");
		return page("Open Translation Project", b.append("</select></form>").toString());
	}
}
