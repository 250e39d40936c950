/*
 * Drives AppDetailsActivity from intents that carry one extra, and TaskActivity from the static
 * config. A JSON list as the extra starts the page cleanly, while a server address lets the page
 * request go out before setup fails. The tests check the page info served locally, and hot rows
 * that open another details page. They also cover which sources send a download to the task page,
 * the three choices of the download dialog, and the unlock code checks.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.google.gson.JsonSyntaxException;
import com.ning.ddrjk.databinding.ItemAppListBinding;
import com.ning.ddrjk.databinding.ItemTaskBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.net.UiHelper;

/** The app details page (page info, hot list, download choices) and the unlock task page behind its gate. */
public class DetailsTest extends AppTest {
  /**
   * A one-row JSON list; as the extra it fills the hot list, and as an address it isn't a URL, so
   * link requests made from it fail.
   */
  static final String HOT = "[{\"\":\"a\"}]";

  static Intent details(String extra) {
    return new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", extra);
  }

  static String started(android.app.Activity activity) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    // Takes the next start this activity recorded; null when none was made.
    return next == null ? null : next.getComponent().getClassName();
  }

  /** The download choices of an unflagged source. */
  static AlertDialog downloadDialog(AppDetailsActivity activity) {
    // Only a source that isn't locked shows this dialog; a locked one opens the task page instead.
    click(activity.binding.download);
    AlertDialog dialog = (AlertDialog) lastDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void detailsShowTheExtraAndThePageInfo() throws Exception {
    // Text plus an image, so the info check can show the text kept and the image address left out.
    String page = "<p>About</p><img src=\"http://127.0.0.1:1/i.png\">";
    try (TestServer server = new TestServer(page, null)) {
      ActivityController<AppDetailsActivity> controller =
          Robolectric.buildActivity(AppDetailsActivity.class, details(server.url()));
      // The hot list is read from the same hidden key as the address: parsing the address as JSON throws at start,
      // after the page request has gone out.
      assertThrows(JsonSyntaxException.class, controller::setup);
      AppDetailsActivity activity = controller.get();
      // The name shows the extra exactly as given.
      assertEquals(server.url(), activity.binding.name.getText().toString());
      // The download button ends up showing the raw response body; this waits until it does.
      TestServer.idleUntil(() -> page.equals(activity.binding.download.getText().toString()));
      // The first request the server saw was a GET of the root.
      assertEquals("GET /", server.requests.get(0));
      String info = activity.binding.info.getText().toString();
      assertTrue(info, info.startsWith("About") && !info.contains("i.png"));
    }
  }

  @Test
  public void hotRowOpensAnotherDetailsPage() {
    AppDetailsActivity activity = start(AppDetailsActivity.class, details(HOT));
    // One row in the list, so the card is shown with one item.
    assertEquals(View.VISIBLE, activity.binding.hot.getVisibility());
    assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
    click(row(activity.binding.rv, 0));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
    // The new page receives the same extra string as this one.
    assertEquals(HOT, next.getStringExtra(""));
  }

  @Test
  public void lockedSourceSendsDownloadToTheTaskPage() {
    // This flag locks the only source, so download goes straight to the task page and no dialog
    // appears.
    FirstActivity.lanzou = rows("");
    AppDetailsActivity activity = start(AppDetailsActivity.class, details(HOT));
    click(activity.binding.download);
    assertEquals(TaskActivity.class.getName(), started(activity));
    // No dialog was made at all.
    assertNull(lastDialog());
  }

  @Test
  public void linkPageLoadsInTheWebViewAndItsDownloadOpensDownloads() throws Exception {
    // An empty source row carries no flag, so download shows the choice dialog.
    FirstActivity.lanzou.add(new HashMap<>());
    try (TestServer server = new TestServer("p", null)) {
      ActivityController<AppDetailsActivity> controller =
          Robolectric.buildActivity(AppDetailsActivity.class, details(server.url()));
      assertThrows(JsonSyntaxException.class, controller::setup); // as in the first test: the rest is wired by then
      AppDetailsActivity activity = controller.get();
      AlertDialog dialog = downloadDialog(activity);
      // The positive choice closes the dialog and loads the link page from the server.
      click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
      assertFalse(dialog.isShowing());
      TestServer.idleUntil(() -> "pp".equals(shadowOf(activity.binding.webview).getLastLoadedUrl()));
      // Progress is still showing while the page sits in the web view.
      assertTrue(UiHelper.currentDialog.isShowing());
      // The page offers a file: progress closed, downloads opened (Aria refuses the file path made of this URL name).
      shadowOf(activity.binding.webview).getDownloadListener()
          .onDownloadStart(server.url() + "a.apk", "ua", "", null, 1);
      assertFalse(UiHelper.currentDialog.isShowing());
      assertEquals(DownActivity.class.getName(), started(activity));
    }
  }

  @Test
  public void linkPageFailureClosesProgressAndWebDownloadQueuesAriaTask() throws Exception {
    FirstActivity.lanzou.add(new HashMap<>());
    AppDetailsActivity activity = start(AppDetailsActivity.class, details(HOT));
    click(downloadDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE));
    // The address (here the hot list) is no URL: the request fails at once and the progress closes.
    assertFalse(UiHelper.currentDialog.isShowing());
    // The web view never loaded anything.
    assertNull(shadowOf(activity.binding.webview).getLastLoadedUrl());

    // Storage mounted as on a phone: Aria writes its failure log there, not into the working directory.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    String url = "http://127.0.0.1:1/app.apk";
    // Port 1 on the local host, so the queued Aria download ends in failure.
    shadowOf(activity.binding.webview).getDownloadListener().onDownloadStart(url, "ua", "", null, 1);
    assertEquals(DownActivity.class.getName(), started(activity));
    // Polls until Aria has an entity for the address and that entity has failed.
    TestServer.idleUntil(() -> Aria.download(activity).getFirstDownloadEntity(url) != null
        && Aria.download(activity).getFirstDownloadEntity(url).getState() == IEntity.STATE_FAIL);
    Thread.sleep(300); // Aria writes its failure log just after the state
    DownloadEntity entity = Aria.download(activity).getFirstDownloadEntity(url);
    // The task stores the page's extra, and its file name is "AppStore" followed by that extra.
    assertEquals(HOT, entity.getStr());
    assertTrue(entity.getFilePath(), entity.getFilePath().endsWith("AppStore" + HOT));
  }

  @Test
  public void openLinkExternallyAndCopyLink() {
    FirstActivity.lanzou.add(new HashMap<>());
    AppDetailsActivity activity = start(AppDetailsActivity.class, details(HOT));
    AlertDialog dialog = downloadDialog(activity);
    // The negative choice opens the link outside the app: an intent with the expected action and
    // the extra as its data.
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(dialog.isShowing());
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals("", open.getAction());
    assertEquals(HOT, open.getDataString());

    // Copy: the dialog closes, then the clipboard service behind a hidden name is null.
    AlertDialog copy = downloadDialog(activity);
    // performClick is called directly, not through click, so the exception reaches assertThrows
    // before any idling.
    assertThrows(NullPointerException.class, () -> copy.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
    assertFalse(copy.isShowing());
  }

  @Test
  public void detailsBack() {
    AppDetailsActivity activity = start(AppDetailsActivity.class, details(HOT));
    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void taskPageShowsConfigAndTasksAndOpensTaskLink() {
    // One config entry feeds both the name and the content fields, and below it also gives the
    // link the button opens.
    FirstActivity.config.put("", "n");
    // One task row, whose name should read "t".
    FirstActivity.task = rows("t");
    TaskActivity activity = start(TaskActivity.class);
    assertEquals("n", activity.binding.name.getText().toString());
    assertEquals("n", activity.binding.content.getText().toString());
    assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
    assertEquals("t", ItemTaskBinding.bind(row(activity.binding.rv, 0)).name.getText().toString());

    click(activity.binding.button);
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals("", open.getAction());
    assertEquals("n", open.getDataString());
  }

  @Test
  public void emptyOrWrongCodeStaysLockedThenBack() {
    FirstActivity.config.put("", "c");
    TaskActivity activity = start(TaskActivity.class);
    // First a try with the code field empty, then one with "z"; each wrong try shows a toast, two
    // in all.
    click(activity.binding.button1);
    activity.binding.searchEdit.setText("z");
    click(activity.binding.button1);
    assertEquals(2, ShadowToast.shownToastCount());
    // Wrong codes leave the page open.
    assertFalse(activity.isFinishing());
    // The unlock file sits at the files directory path plus the config value with no separator,
    // e.g. ".../files" + "c" gives ".../filesc"; a wrong code never creates it.
    assertFalse(new File(activity.getFilesDir() + "c").exists());
    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void unflaggedSourceOpensAndADirectoryUnlockPathStaysLocked() {
    // A source flagged with another value is not locked.
    FirstActivity.lanzou = rows("x");
    // With flag "x" the source is open: the dialog shows, and dismissing it starts nothing.
    AppDetailsActivity open = start(AppDetailsActivity.class, details(HOT));
    downloadDialog(open).dismiss();
    assertNull(started(open));

    // A locked source stays locked when the unlock path is a directory; the int extra picks the source.
    FirstActivity.config.put("", "c");
    // Index 1 is the locked second row.
    FirstActivity.lanzou = rows("x", "");
    AppDetailsActivity locked = start(AppDetailsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", 1));
    // A directory at the unlock path, rather than a file, must not count as unlocked.
    assertTrue(new File(locked.getFilesDir() + "c").mkdirs());
    click(locked.binding.download);
    // Download still opens the task page.
    assertEquals(TaskActivity.class.getName(), started(locked));
  }

  @Test
  public void hotListBranches() {
    // No list: the hot card is hidden.
    AppDetailsActivity none = start(AppDetailsActivity.class);
    assertEquals(View.GONE, none.binding.hot.getVisibility());
    // An empty list: no rows.
    AppDetailsActivity empty = start(AppDetailsActivity.class, details("[]"));
    assertEquals(0, empty.binding.rv.getAdapter().getItemCount());
    // Rows are picked at random, each once: all of three, five different of six (repeated, as the draw is random).
    for (int start = 0; start < 10; start++) {
      assertEquals(3, hotNames("[{\"\":\"a\"},{\"\":\"b\"},{\"\":\"c\"}]").size());
      assertEquals(5, hotNames("[{\"\":\"a\"},{\"\":\"b\"},{\"\":\"c\"},{\"\":\"d\"},{\"\":\"e\"},{\"\":\"f\"}]").size());
    }
  }

  /** The different names that the hot list of a details page shows. */
  static Set<String> hotNames(String list) {
    // Each call starts a new page on the given list and lays out every row it shows.
    RecyclerView rv = start(AppDetailsActivity.class, details(list)).binding.rv;
    // A set, so a row drawn twice would lower the count the caller checks.
    Set<String> names = new HashSet<>();
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      names.add(ItemAppListBinding.bind(row(rv, i)).name.getText().toString());
    }
    return names;
  }
}
