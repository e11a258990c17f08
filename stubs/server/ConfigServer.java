package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stands in for the config server that ApiConfig.baseUrl names (not reachable from here). It
 * answers the form POSTs api/queryConfigByKey (by the field key) and api/getPolicyInfo (by the
 * field type) from a JSON file, read on every request:
 * {"api/queryConfigByKey": {"<key>": answer, ...}, "api/getPolicyInfo": {"<type>": answer, ...}}.
 * A key the file lacks gets {"code":404}. Run: java server.ConfigServer config.json [port]; the app
 * asks it when started with -Dapi.baseUrl=http://localhost:<port>/m/ (see AppInitializer).
 */
public final class ConfigServer {
    private static final Map<String, String> FIELDS = Map.of(
            "api/queryConfigByKey", "key",
            "api/getPolicyInfo", "type");
    private final File config;
    private final HttpServer server;

    public ConfigServer(File config, int port) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/m/", this::answer);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/m/".length());
        String field = FIELDS.get(path);
        int status = field == null ? 404 : 200;
        String body = "{\"code\":404,\"msg\":\"no " + path + "\"}";
        if (field != null) {
            String value = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get(field);
            JsonObject answers = JsonParser.parseString(Files.readString(config.toPath())).getAsJsonObject().getAsJsonObject(path);
            JsonElement answer = answers == null || value == null ? null : answers.get(value);
            body = answer != null ? answer.toString() : "{\"code\":404,\"msg\":\"no config for " + field + " " + value + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new java.util.HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("config server at " + server.baseUrl());
    }
}
