package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's web API, whose server cannot be had. It answers on 127.0.0.1:
 * GET /api/page/N/created (videos, newest first), GET /api/page/N/downloads (videos, most
 * downloaded first), 25 a page from page 1 and an empty array past the last, and GET /api/apps
 * (the promoted apps by their order). It serves no media. Its data is a tab-separated file:
 * "video id url downloads created" and "app title thumbnail url order" rows; an empty field is
 * left out of the answer, and "created" only orders the list.
 */
public class ApiServer {

    public static final int PORT = 18080;
    public static final String DEFAULT_DATA = "stubs/apiserver/api-data.tsv";
    public static final int PAGE_SIZE = 25;
    static final String[] VIDEO_FIELDS = {"id", "video", "downloads"};
    static final String[] APP_FIELDS = {"title", "thumbnail", "url", "order"};

    public final HttpServer server;
    public final List<String[]> videos = new ArrayList<>();
    public final List<String[]> apps = new ArrayList<>();

    public ApiServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] row = line.split("\t", -1);
            if (row[0].equals("video")) {
                videos.add(Arrays.copyOfRange(row, 1, 5));
            } else if (row[0].equals("app")) {
                apps.add(Arrays.copyOfRange(row, 1, 5));
            }
        }
        apps.sort(Comparator.comparingInt(app -> Integer.parseInt(app[3])));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/api/", this::handle);
    }

    public static ApiServer start(String dataFile) throws IOException {
        ApiServer api = new ApiServer(dataFile);
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = null;
        if (path.length == 3 && path[2].equals("apps")) {
            body = json(apps, APP_FIELDS);
        } else if (path.length == 5 && path[2].equals("page") && path[3].matches("\\d{1,6}")) {
            List<String[]> list = new ArrayList<>(videos);
            if (path[4].equals("created")) {
                list.sort(Comparator.comparing((String[] video) -> video[3]).reversed());
            } else if (path[4].equals("downloads")) {
                list.sort(Comparator.comparingLong((String[] video) -> video[2].isEmpty() ? 0 : Long.parseLong(video[2])).reversed());
            } else {
                list = null;
            }
            if (list != null) {
                int page = Integer.parseInt(path[3]);
                int from = (page - 1) * PAGE_SIZE;
                body = json(page < 1 || from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + PAGE_SIZE, list.size())), VIDEO_FIELDS);
            }
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String json(List<String[]> rows, String[] fields) {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : rows) {
            json.append(json.length() > 1 ? ",{" : "{");
            String separator = "";
            for (int i = 0; i < fields.length; i++) {
                if (!row[i].isEmpty()) {
                    String value = fields[i].equals("order") ? row[i] : "\"" + row[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                    json.append(separator).append('"').append(fields[i]).append("\":").append(value);
                    separator = ",";
                }
            }
            json.append('}');
        }
        return json.append(']').toString();
    }
}
