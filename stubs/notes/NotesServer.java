/*
 * Stand-in for the notes server (https://api.example/android-toolbox-post-name.php), which can't
 * be had here. It listens on 127.0.0.1, takes the POSTed form and keeps and prints each "name" it
 * receives. Start it by hand with: java stubs/notes/NotesServer.java [port]
 */
package notes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotesServer {

    public final HttpServer server;
    /** Every name received, in order. */
    public final List<String> names = new CopyOnWriteArrayList<>();

    public NotesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2 && "name".equals(URLDecoder.decode(field[0], StandardCharsets.UTF_8))) {
                String name = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
                names.add(name);
                System.out.println("name=" + name);
            }
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        NotesServer notesServer = new NotesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Notes server on http://127.0.0.1:" + notesServer.port() + "/");
    }
}
