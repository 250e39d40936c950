/*
 * Exercises the download manager and the in-app browser under Robolectric, against Aria's real
 * task list, which lives for the whole process. Every test begins from the Before hook that
 * empties that list. Each helper that adds or removes tasks sleeps first, because Aria ignores an
 * add or remove-all that follows the previous one too closely. savedTask puts tasks in the list
 * without running them, and event feeds scheduler messages so DownActivity's rows update. prompt
 * drives the browser's download listener until it shows the confirmation dialog that the browser
 * tests then click through.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DTaskWrapper;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.listener.ISchedulers;
import com.arialyy.aria.core.scheduler.TaskSchedulers;
import com.arialyy.aria.core.task.DownloadTask;
import com.ning.ddrjk.databinding.ItemAppListBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** The download manager over Aria's task list, and the in-app browser with its download prompt and menu. */
public class DownloadsTest extends AppTest {
  /**
   * Downloads from this host end failed (the queueing test waits for STATE_FAIL), and the browser
   * tests compare the URL the WebView loaded with this exact string.
   */
  static final String PAGE = "http://127.0.0.1:1/page";

  /** Aria drops an add or remove-all that comes within 500 ms (wall clock) of the one before. */
  static void ariaPause() throws InterruptedException {
    // 600 ms leaves a 100 ms margin over Aria's 500 ms window. A shorter sleep would let Aria
    // silently ignore the next add or remove-all, so the test would wait in vain or assert on a
    // stale list.
    Thread.sleep(600);
  }

  /** Aria keeps its task list for the whole run: each test starts without tasks. */
  @Before
  public void noTasks() throws Exception {
    // The pause keeps this remove-all from being dropped as too close to an add made by the
    // previous test.
    ariaPause();
    Aria.download(RuntimeEnvironment.getApplication()).removeAllTask(true);
    // Removal is not immediate, so the test body starts only once noTaskLeft holds.
    TestServer.idleUntil(DownloadsTest::noTaskLeft);
  }

  static boolean noTaskLeft() {
    List<DownloadEntity> left = Aria.download(RuntimeEnvironment.getApplication()).getTaskList();
    // A null list and an empty list both count as no tasks.
    return left == null || left.isEmpty();
  }

  /** A task saved in Aria's list without starting it (no download runs). */
  static DownloadEntity savedTask(String url) throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    ariaPause();
    Aria.download(app).load(url).ignoreCheckPermissions()
        .setFilePath(app.getFilesDir() + "/" + url.substring(url.lastIndexOf('/') + 1)).add();
    // The entity appears asynchronously. It is read again after the wait, so the caller gets the
    // object Aria stored.
    TestServer.idleUntil(() -> Aria.download(app).getFirstDownloadEntity(url) != null);
    return Aria.download(app).getFirstDownloadEntity(url);
  }

  /** Aria's scheduler reports a task event to the listeners registered with it (DownActivity's proxy). */
  static void event(int what, DownloadEntity entity) {
    // A throwaway DownloadTask wraps the entity so the scheduler message carries it as obj, as a
    // running task's message would. Listeners then read whatever percent the caller set on the
    // entity.
    DownloadTask task =
        new DownloadTask.Builder(new DTaskWrapper(entity)).setOutHandler(TaskSchedulers.getInstance()).build();
    Message message = Message.obtain();
    message.what = what;
    message.obj = task;
    // Handling the message directly, instead of posting it, delivers the event at once. idle()
    // then lets the activity's UI updates run.
    TaskSchedulers.getInstance().handleMessage(message);
    idle();
  }

  static ItemAppListBinding rowOf(DownActivity activity, int position) {
    return ItemAppListBinding.bind(row(activity.binding.rv, position));
  }

  @Test
  public void taskListFollowsAriaEvents() throws Exception {
    // With two saved tasks, the one added later is shown at position 0.
    savedTask("http://127.0.0.1:1/one.apk");
    DownloadEntity second = savedTask("http://127.0.0.1:1/two.apk");
    DownActivity activity = start(DownActivity.class);
    assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
    assertEquals("two.apk", rowOf(activity, 0).name.getText().toString()); // newest first

    // The percent is set on the same entity the event carries, so the row text comes from the
    // event. START with 10 shows 10%, RUNNING with 42 shows 42%, and the first task, which got no
    // event, stays at 0%.
    second.setPercent(10);
    event(ISchedulers.START, second);
    assertEquals("10%", rowOf(activity, 0).content.getText().toString());
    second.setPercent(42);
    event(ISchedulers.RUNNING, second);
    assertEquals("42%", rowOf(activity, 0).content.getText().toString());
    assertEquals("0%", rowOf(activity, 1).content.getText().toString());
  }

  @Test
  public void downloadsMenuShowsAndHides() {
    DownActivity activity = start(DownActivity.class);
    // The icon card opens the menu, and a click on the menu layout itself hides it again as
    // INVISIBLE rather than GONE.
    click(activity.binding.iconCard);
    assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
    click(activity.binding.switchLayout);
    assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
  }

  @Test
  public void menuRowRemovesAllTasks() throws Exception {
    savedTask("http://127.0.0.1:1/one.apk");
    DownActivity activity = start(DownActivity.class);
    assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
    click(activity.binding.iconCard);
    // The menu has two rows, and the first one removes every task.
    assertEquals(2, activity.binding.switchRv.getAdapter().getItemCount());
    // Without this pause Aria could drop the remove-all as too soon after savedTask's add.
    ariaPause();
    click(row(activity.binding.switchRv, 0));
    assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
    // The adapter empties as soon as the row is clicked. Aria's own list is awaited afterwards, so
    // the next test starts clean.
    assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    TestServer.idleUntil(DownloadsTest::noTaskLeft);
  }

  @Test
  public void downloadsBack() {
    DownActivity activity = start(DownActivity.class);
    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }

  static BrowserActivity browser() {
    // The browser receives PAGE as the intent extra it loads.
    return start(BrowserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", PAGE));
  }

  static WebView web(BrowserActivity activity) {
    // The WebView sits inside the activity's mAgentWeb wrapper. shadowOf on it exposes
    // Robolectric's record of loads, clients and listeners.
    return activity.mAgentWeb.getWebCreator().getWebView();
  }

  static AlertDialog prompt(BrowserActivity activity, String url, String disposition) {
    // The download listener is called as a page would call it: user agent "ua", the given
    // Content-Disposition, no MIME type and a length of 1.
    shadowOf(web(activity)).getDownloadListener().onDownloadStart(url, "ua", disposition, null, 1);
    idle();
    AlertDialog dialog = (AlertDialog) lastDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void browserLoadsExtraShowsTitleAndStepsBack() {
    BrowserActivity activity = browser();
    WebView web = web(activity);
    assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    // Passing the title through the activity's chrome client is what fills the title view.
    shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Title");
    assertEquals("Title", activity.binding.title.getText().toString());

    shadowOf(web).pushEntryToHistory(PAGE);
    shadowOf(web).pushEntryToHistory(PAGE + "2");
    // With two history entries the first back press goes back in the WebView and keeps the
    // activity. Once no earlier entry remains, the next press finishes the activity.
    activity.onBackPressed();
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void browserDownloadQueuesAriaTaskUnderSafeName() throws Exception {
    // Storage mounted as on a phone: Aria writes its failure log there, not into the working directory.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    BrowserActivity activity = browser();
    String url = "http://127.0.0.1:1/get";
    AlertDialog dialog = prompt(activity, url, "attachment; filename=\"a%2Fb.apk\"");
    // The positive button queues an Aria download and starts DownActivity.
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertFalse(dialog.isShowing());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());
    // Nothing answers at this address, so the task is awaited until it exists and has reached
    // STATE_FAIL.
    TestServer.idleUntil(() -> Aria.download(activity).getFirstDownloadEntity(url) != null
        && Aria.download(activity).getFirstDownloadEntity(url).getState() == IEntity.STATE_FAIL);
    Thread.sleep(300); // Aria writes its failure log just after the state
    DownloadEntity entity = Aria.download(activity).getFirstDownloadEntity(url);
    // The task's extra string records the page the download started from.
    assertEquals(PAGE, entity.getStr());
    // The decoded name's slash cannot lead out of the download folder.
    assertTrue(entity.getFilePath(), entity.getFilePath().endsWith("AppStorea_b.apk"));
  }

  @Test
  public void browserDownloadOpensExternallyCopyBlocked() {
    BrowserActivity activity = browser();
    String url = "http://127.0.0.1:1/get.apk";
    AlertDialog dialog = prompt(activity, url, "");
    // The negative button hands the URL to another app, as an intent whose data is the download
    // URL.
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(dialog.isShowing());
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals("", open.getAction());
    assertEquals(url, open.getDataString());

    AlertDialog copy = prompt(activity, url, "");
    assertThrows(NullPointerException.class, () -> copy.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
    assertFalse(copy.isShowing());
  }

  @Test
  public void browserMenuShowsHidesRowsAndBack() {
    BrowserActivity activity = browser();
    click(activity.binding.iconCard);
    assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
    click(activity.binding.switchLayout);
    assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());

    click(activity.binding.iconCard);
    // The browser menu has three rows, and clicking the first one closes the menu.
    assertEquals(3, activity.binding.switchRv.getAdapter().getItemCount());
    click(row(activity.binding.switchRv, 0));
    assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());

    // The back view finishes the browser without going back through its history.
    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }
}
