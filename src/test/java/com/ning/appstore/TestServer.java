package com.ning.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A local HTTP server on 127.0.0.1 that answers GET and POST with set bodies (null: drops the connection). */
final class TestServer implements AutoCloseable {
  final HttpServer server;
  /**
   * The handler appends on the server's thread while tests read on theirs, so a copy-on-write list
   * avoids concurrent changes.
   */
  final List<String> requests = new CopyOnWriteArrayList<>();
  /**
   * volatile, because the handler thread must see a change the test thread makes; the bodies are
   * read anew for each request.
   */
  volatile String get;
  volatile String post;

  TestServer(String get, String post) throws IOException {
    this.get = get;
    this.post = post;
    // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String method = exchange.getRequestMethod();
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      // Entries read like "GET /" for a request without a body; a body is appended after one
      // space.
      requests.add(method + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
      String answer = "POST".equals(method) ? this.post : this.get;
      if (answer == null) {
        // Closing before any headers ends the connection with no response, which the app's request
        // sees as a failure.
        exchange.close();
        return;
      }
      byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "text/html");
      // -1 sends an empty body with no content; 0 would instead start a chunked reply.
      exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
  }

  String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  @Override
  public void close() {
    // A delay of 0 stops at once, without waiting for open exchanges.
    server.stop(0);
  }

  /** Runs the main looper until the condition holds (background replies post to it). */
  static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    // Polls: run due looper work, check the condition, then sleep 10 ms; after 10 s of wall time
    // it fails.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(10);
    }
    throw new AssertionError("condition not reached");
  }
}
