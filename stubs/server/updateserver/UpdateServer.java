package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's update server, on this machine. It serves what its folder holds:
 * GET /version, the version of the dictionary in dictionary.sql (its PRAGMA user_version line);
 * GET /dictionary, that file; GET /adsettings, the ad settings in adsettings.xml. A file that is
 * missing answers 404.
 *
 * Run: java stubs/server/updateserver/UpdateServer.java FOLDER [PORT]   (port 8765 by default)
 */
public class UpdateServer {
  static final Pattern VERSION = Pattern.compile("PRAGMA user_version\\s*=\\s*(\\d+)");

  public static HttpServer start(File folder, int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> answer(exchange, folder));
    server.start();
    return server;
  }

  static void answer(HttpExchange exchange, File folder) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String reply = null;
    File dictionary = new File(folder, "dictionary.sql");
    if (path.equals("/dictionary") && dictionary.isFile()) {
      reply = Files.readString(dictionary.toPath());
    } else if (path.equals("/version") && dictionary.isFile()) {
      Matcher version = VERSION.matcher(Files.readString(dictionary.toPath()));
      if (version.find()) reply = version.group(1);
    } else if (path.equals("/adsettings") && new File(folder, "adsettings.xml").isFile()) {
      reply = Files.readString(new File(folder, "adsettings.xml").toPath());
    }
    byte[] body = (reply == null ? "Not found" : reply).getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
    start(new File(args[0]), port);
    System.out.println("Update server on http://localhost:" + port + "/ serving " + args[0]);
  }
}
