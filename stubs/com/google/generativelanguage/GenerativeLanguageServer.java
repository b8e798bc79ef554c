/*
 * Stand-in for the Gemini API server (generativelanguage.googleapis.com), which cannot be reached here. A small
 * HTTP server on the loopback address only, started by the tests and the start example, which point
 * Util.BASE_URL at url(). It serves POST v1beta/models/{model}:generateContent?key=... the way the real one
 * answers: no key gives 400 INVALID_ARGUMENT, a body without text gives 400, else one candidate whose text is
 * made from the last text part of the request (reply suggestions for the message quoted in it, one a line).
 */
package com.google.generativelanguage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GenerativeLanguageServer {
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]+)\"\\s*$", Pattern.DOTALL);
    private static HttpServer server;

    private GenerativeLanguageServer() {
    }

    /** Starts the server once per process on a free loopback port; returns its base URL, ending in "/". */
    public static synchronized String url() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", GenerativeLanguageServer::handle);
            server.start();
        }
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String key = query(exchange.getRequestURI().getRawQuery(), "key");
            if (key == null || key.trim().isEmpty()) {
                reply(exchange, 400, error(400, "API key not valid. Please pass a valid API key.", "INVALID_ARGUMENT"));
                return;
            }
            String prompt = lastText(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (prompt == null || prompt.trim().isEmpty()) {
                reply(exchange, 400, error(400, "* GenerateContentRequest.contents: contents is not specified",
                        "INVALID_ARGUMENT"));
                return;
            }
            JSONObject part = new JSONObject().put("text", suggestions(prompt));
            JSONObject content = new JSONObject().put("role", "model").put("parts", new JSONArray().put(part));
            JSONObject candidate = new JSONObject().put("content", content).put("finishReason", "STOP").put("index", 0);
            reply(exchange, 200, new JSONObject().put("candidates", new JSONArray().put(candidate)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The text of the request's last part, or null. */
    private static String lastText(String body) throws JSONException {
        JSONArray contents = new JSONObject(body).optJSONArray("contents");
        String text = null;
        for (int i = 0; contents != null && i < contents.length(); i++) {
            JSONArray parts = contents.getJSONObject(i).optJSONArray("parts");
            for (int j = 0; parts != null && j < parts.length(); j++) {
                String value = parts.getJSONObject(j).optString("text", null);
                if (value != null) text = value;
            }
        }
        return text;
    }

    /** Replies to the message quoted at the end of the prompt (or to the whole prompt), one a line. */
    private static String suggestions(String prompt) {
        Matcher quoted = QUOTED.matcher(prompt.trim());
        String message = (quoted.find() ? quoted.group(1) : prompt).trim();
        String topic = message.replaceAll("[?!.]+$", "");
        if (message.endsWith("?")) {
            return "Yes, " + topic + " works for me.\nNo, sorry: " + topic + " doesn't suit me.\nLet me check on " + topic + ".";
        }
        return "Thanks for letting me know: " + topic + ".\nGot it, " + topic + ".\nOkay!";
    }

    private static String error(int code, String message, String status) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)
                .put("status", status)).toString();
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
