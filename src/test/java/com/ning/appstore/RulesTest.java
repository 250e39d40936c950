/*
 * Tests the helpers the app's jobs rely on: HTTP requests and their callback modes, text and size
 * formatting, Base64, cache size and deletion, MIME lookup, and the list adapter. Result records
 * either the success value or the exception, and await polls through TestServer.idleUntil until
 * one of them is set. send enqueues a request with a fresh Result, so each call pairs one request
 * with one callback. The asserts show that TestServer's two constructor strings are the replies to
 * GET and POST, and that it records the request lines in order.
 */
package com.ning.appstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ning.ddrjk.adapter.InformListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import app.net.AppUtils;
import app.net.MimeTypes;
import app.net.ResponseCallback;
import app.net.UiHelper;
import http.AtlasUrlRequest;
import http.HttpRequest;

/** The rules the jobs rest on: requests and their callback modes, text and size helpers, MIME types, list adapters. */
public class RulesTest extends AppTest {

  /**
   * The mode passed to ResponseCallback decides what onSuccess receives: mode 1 gives the body,
   * and mode 0 gives a String[] of content type and length.
   */
  static final class Result extends ResponseCallback<Object> {
    Object value;
    Exception error;

    Result(int mode) {
      super(mode);
    }

    @Override
    public void onSuccess(int code, Object result) {
      value = result;
    }

    @Override
    public void onFailure(Exception e) {
      error = e;
    }

    Result await() throws InterruptedException {
      // A success that delivers null leaves both fields null, so the condition stays false.
      TestServer.idleUntil(() -> value != null || error != null);
      return this;
    }
  }

  static Result send(HttpRequest request, int mode) {
    Result result = new Result(mode);
    // enqueue does not wait for the reply, so callers must await before reading value or error.
    request.enqueue(result);
    return result;
  }

  @Test
  public void requestsDeliverBodyOrTypeAndLengthAndFailOnBadAddresses() throws Exception {
    try (TestServer server = new TestServer("hello", "posted")) {
      HttpRequest get = new HttpRequest();
      get.url = server.url();
      get.addParam("q", "a b");
      assertEquals("hello", send(get, 1).await().value);
      // The space in the parameter value is sent as %20 in the query string: "a b" becomes
      // q=a%20b.
      assertTrue(server.requests.get(0).startsWith("GET /?q=a%20b"));

      Result probe = send(get, 0).await();
      // The probe reports the content type and the body length: "hello" is 5 bytes.
      assertArrayEquals(new String[] {"text/html", "5"}, (String[]) probe.value);

      AtlasUrlRequest post = new AtlasUrlRequest();
      post.url = server.url();
      post.addData("pg", "1");
      assertEquals("posted", send(post, 1).await().value);
      // The POST is the third request (index 2), after the two GETs. Its form body ends with pg=1.
      assertTrue(server.requests.get(2).endsWith("pg=1"));

      // Once the POST reply is removed, the same request must end in onFailure.
      server.post = null;
      assertTrue(send(post, 1).await().error != null);
    }
    HttpRequest empty = new HttpRequest();
    empty.url = "";
    // An empty URL fails even with no server running.
    assertTrue(send(empty, 1).await().error != null);
  }

  @Test
  public void substringBetweenAndFileSizes() {
    assertEquals("b", UiHelper.substringBetween("a[b]c", "[", "]"));
    // With an empty end, the result runs from just after the start to the end of the text. A
    // missing end gives "".
    assertEquals("b]c", UiHelper.substringBetween("a[b]c", "[", ""));
    assertEquals("", UiHelper.substringBetween("a[b", "[", "]"));
    assertEquals("a[b]c", UiHelper.substringBetween("a[b]c", "", ""));
    // A start that does not occur gives "", however long it is.
    assertEquals("", UiHelper.substringBetween("a[b]c", "<<", ">"));
    assertEquals("", UiHelper.substringBetween("ab", "<<<<", ""));

    // Zero is shown as "0B" with no decimals. Other sizes get two decimals and scale by 1024, so
    // 1536 becomes 1536/1024 = "1.50KB".
    assertEquals("0B", UiHelper.formatFileSize(0));
    assertEquals("512.00B", UiHelper.formatFileSize(512));
    assertEquals("1.50KB", UiHelper.formatFileSize(1536));
    assertEquals("3.00MB", UiHelper.formatFileSize(3L * 1048576));
    assertEquals("2.00GB", UiHelper.formatFileSize(2L * 1073741824));
  }

  @Test
  public void base64MatchesTheStandardAndRejectsForeignCharacters() throws Exception {
    // The text is long enough that its standard encoding runs past 76 characters, so the line
    // break appears.
    byte[] data = "any carnal pleasure, fifty-seven bytes of text in one line".getBytes(StandardCharsets.UTF_8);
    String encoded = AppUtils.base64Encode(data);
    String standard = Base64.getEncoder().encodeToString(data);
    // The app's encoder matches the standard alphabet but breaks the output after 76 characters.
    // The decoder below accepts that break.
    assertEquals(standard.substring(0, 76) + "\n" + standard.substring(76), encoded);
    assertArrayEquals(data, AppUtils.base64Decode(encoded.getBytes(StandardCharsets.UTF_8)));
    assertArrayEquals("ab".getBytes(), AppUtils.base64Decode("YWI=".getBytes()));
    // A character outside the Base64 alphabet makes decode return null instead of throwing.
    assertNull(AppUtils.base64Decode("YW*=".getBytes()));
  }

  @Test
  public void cacheSizeCountsNestedFilesAndDeleteDirRemovesThem() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    File cache = activity.getCacheDir();
    // The cache helper has its own format: an empty cache is "0K". The 1024 bytes in d/e plus 512
    // at the top make 1536/1024 = "1.50K", so nested files are counted.
    assertEquals("0K", AppUtils.getCacheSize(activity));
    File nested = new File(cache, "d/e");
    assertTrue(nested.mkdirs());
    Files.write(new File(nested, "f").toPath(), new byte[1024]);
    Files.write(new File(cache, "g").toPath(), new byte[512]);
    assertEquals("1.50K", AppUtils.getCacheSize(activity));
    // deleteDir removes d together with its subdirectory and file, and returns true.
    assertTrue(AppUtils.deleteDir(new File(cache, "d")));
    assertFalse(new File(cache, "d").exists());
  }

  @Test
  public void mimeTypesFollowTheLastSuffixCaseInsensitively() {
    assertEquals("video/mp4", MimeTypes.getMimeType("a.mp4"));
    assertEquals("audio/x-mpeg", MimeTypes.getMimeType("http://h/x.MP3"));
    assertEquals("image/png", MimeTypes.getMimeType("a.jpg.png"));
    assertEquals("*/*", MimeTypes.getMimeType("noext"));
    assertEquals("*/*", MimeTypes.getMimeType("a.unknown"));
  }

  @Test
  public void adapterBindsRowsAddsRemovesAndDeliversClicks() {
    Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    InformListAdapter adapter = new InformListAdapter(rows("one"));
    List<Object> clicked = new ArrayList<>();
    adapter.setOnItemClickListener((view, position, data) -> clicked.add(position + ":" + data));
    RecyclerView list = new RecyclerView(activity);
    // Without a layout manager the RecyclerView lays out no rows, so none could be clicked.
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(adapter);
    HashMap<String, Object> second = row("two");
    adapter.addData(second);
    assertEquals(2, adapter.getItemCount());
    row(list, 1).performClick();
    // addData appends, so the added row is at position 1. The listener receives that position and
    // the row's map.
    assertEquals(List.of("1:{=two}"), clicked);
    adapter.removeDataAll();
    assertEquals(0, adapter.getItemCount());
  }
}
