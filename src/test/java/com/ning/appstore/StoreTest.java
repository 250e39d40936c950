/*
 * Tests the store page (TwoFragment), its source lists (AppListFragment), LanzouActivity and the
 * folder page (LanzouFolderActivity) against a TestServer whose GET and POST replies each test
 * chooses. A refresh sends a GET, then a POST. The rows shown are the pinned rows, then a folder
 * row, then the rows from the POST reply, and a next page is added after them. refreshEnd and
 * loadEnd hook the SmartRefreshLayout to record how a refresh or a load-more ended. settle() keeps
 * the looper clock moving, because those animations run on time. Some tests set private page
 * fields by reflection, so that load-more has a page to ask for.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.ning.ddrjk.databinding.FragmentAppListBinding;
import com.ning.ddrjk.fragment.AppListFragment;
import com.ning.ddrjk.fragment.AppListFragmentListener;
import com.ning.ddrjk.fragment.AppListMoreCallback;
import com.ning.ddrjk.fragment.TwoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.net.UiHelper;

/** The store page, its source lists (AppListFragment), LanzouActivity and the folder page. */
public class StoreTest extends AppTest {
  /**
   * A POST reply that, per the assertions, yields one listed row whose value is "v".
   */
  static final String LIST = "{\"\":[{\"\":\"v\"}]}";

  /** Runs the main looper with its clock moving (refresh animations) until the condition holds. */
  static void settle(BooleanSupplier condition) throws InterruptedException {
    TestServer.idleUntil(() -> {
      // idleFor moves the paused looper's clock 10 ms per pass, so delayed and animated work runs;
      // a plain idle only runs what is already due. Between passes idleUntil also sleeps 10 ms of
      // wall time, up to its 10 s limit.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      return condition.getAsBoolean();
    });
  }

  /** Records how a list's refresh ended: finishRefresh(success) reaches the header with that flag. */
  static AtomicReference<Boolean> refreshEnd(SmartRefreshLayout srl) {
    AtomicReference<Boolean> end = new AtomicReference<>();
    // A layout keeps only one multi-listener, so a later refreshEnd or loadEnd on the same layout
    // takes over and the earlier reference stops changing.
    srl.setOnMultiListener(new SimpleMultiListener() {
      @Override
      public void onHeaderFinish(RefreshHeader header, boolean success) {
        // Stays null until a refresh finishes; tests reset it to null to wait for the next one.
        end.set(success);
      }
    });
    return end;
  }

  /** Records how a list's load of the next page ended (true: success). */
  static AtomicReference<Boolean> loadEnd(SmartRefreshLayout srl) {
    AtomicReference<Boolean> end = new AtomicReference<>();
    srl.setOnMultiListener(new SimpleMultiListener() {
      @Override
      public void onFooterFinish(RefreshFooter footer, boolean success) {
        end.set(success);
      }
    });
    return end;
  }

  static int count(RecyclerView rv) {
    // -1 tells "no adapter yet" apart from an empty list: a folder page whose POST failed keeps a
    // null adapter.
    return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
  }

  @Test
  public void storePageShowsOneTabPerSourceAndOpensDownloadsAndSearch() throws Exception {
    // TwoFragment builds one tab and one page per lanzou row; here there is one row, whose
    // toString form "[{=p}]" becomes the tab text.
    FirstActivity.lanzou.add(row(rows("p")));
    TwoFragment page = host(new TwoFragment());
    ViewPager2 pager = page.requireView().findViewById(R.id.viewpager);
    TabLayout tabs = page.requireView().findViewById(R.id.tabs);
    assertEquals(1, pager.getAdapter().getItemCount());
    assertEquals(1, tabs.getTabCount());
    assertEquals("[{=p}]", tabs.getTabAt(0).getText().toString());
    // The tab is a source list with the row's value as address and as pinned rows (one hidden key).
    AppListFragment list = (AppListFragment) page.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof AppListFragment).findFirst().get();
    assertEquals("[{=p}]", list.str);
    // The rows arrive after the fragment is shown, so the test waits; if the condition never
    // holds, settle throws AssertionError after 10 s.
    settle(() -> list.listmap.size() == 1);
    assertEquals("p", list.listmap.get(0).get(""));

    // The icon card opens the downloads screen and the search card opens the search screen.
    click(page.requireView().findViewById(R.id.icon_card));
    assertEquals(DownActivity.class.getName(), nextStarted().getComponent().getClassName());
    click(page.requireView().findViewById(R.id.search_card));
    assertEquals(SearchAppActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void sourceListRefreshesPinnedFolderAndListRowsThenOpensAFolder() throws Exception {
    try (TestServer server = new TestServer("a", LIST)) {
      // The arguments are the address, the source index (2, which later reaches the folder page)
      // and the pinned rows.
      AppListFragment list = host(new AppListFragment(server.url(), 2, rows("p")));
      SmartRefreshLayout srl = list.requireView().findViewById(R.id.srl);
      RecyclerView rv = list.requireView().findViewById(R.id.rv);
      AtomicReference<Boolean> end = refreshEnd(srl);
      // Three rows: the pinned "p" at 0, the folder row at 1 and the POST row "v" at 2.
      settle(() -> count(rv) == 3 && Boolean.TRUE.equals(end.get()));
      assertEquals("p", list.listmap.get(0).get(""));
      assertEquals("v", list.listmap.get(2).get(""));
      // Each refresh sends one GET and then one POST, in that order.
      assertTrue(server.requests.get(0).startsWith("GET /"));
      assertTrue(server.requests.get(1).startsWith("POST /"));
      assertEquals("v", ((TextView) row(rv, 2).findViewById(R.id.name)).getText().toString());

      // Refreshing again starts over from the pinned rows.
      settle(() -> srl.getState() == RefreshState.None);
      end.set(null);
      srl.autoRefresh();
      settle(() -> Boolean.TRUE.equals(end.get()) && server.requests.size() == 4);
      // Still three rows, not five: a refresh rebuilds the list from the pinned rows.
      assertEquals(3, count(rv));

      // The scraped page number is "" here, so loading more sends nothing.
      settle(() -> srl.getState() == RefreshState.None);
      srl.autoLoadMore();
      settle(srl::isLoading);
      // The wait gives a request time to arrive; the count staying at 4 shows load-more sent
      // nothing.
      Thread.sleep(300);
      assertEquals(4, server.requests.size());
      // A next page is inserted after the rows.
      List<String> changes = changes(rv.getAdapter());
      // A callback built here with empty onSuccess and onFailure receives LIST directly. With
      // three rows shown, the page's one row is added after them.
      new AppListMoreCallback(new AppListFragmentListener(list, FragmentAppListBinding.bind(list.requireView())) {
        @Override public void onSuccess(int code, String result) { }
        @Override public void onFailure(Exception e) { }
      }).onSuccess(200, LIST);
      assertEquals(Arrays.asList("inserted 3+1"), changes);

      // With hidden markers every row counts as a folder: it opens a folder page with the source's index.
      click(row(rv, 2));
      Intent next = nextStarted();
      assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());
      // The folder page gets the source index that was passed to the fragment's constructor, 2
      // here.
      assertEquals(2, next.getIntExtra("", -1));
    }
  }

  @Test
  public void sourceListPostFailureFinishesRefreshAndErrorDialogCopiesItsText() throws Exception {
    // The GET is answered but the POST is dropped, so the refresh fails and an error dialog
    // appears.
    try (TestServer server = new TestServer("a", null)) {
      AppListFragment list = host(new AppListFragment(server.url(), 0, rows("p")));
      AtomicReference<Boolean> end = refreshEnd(list.requireView().findViewById(R.id.srl));
      settle(() -> Boolean.FALSE.equals(end.get()) && lastDialog() != null);
      AlertDialog dialog = (AlertDialog) lastDialog();
      assertTrue(dialog.isShowing());
      String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
      assertFalse(message.isEmpty());
      // The positive button copies the dialog's message to the clipboard and closes the dialog.
      click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
      assertFalse(dialog.isShowing());
      ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
          .getSystemService(Context.CLIPBOARD_SERVICE);
      assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

      // Its cancel button only closes it.
      UiHelper.showConfirmDialog(list.requireActivity(), "e");
      AlertDialog other = (AlertDialog) lastDialog();
      click(other.getButton(DialogInterface.BUTTON_NEGATIVE));
      assertFalse(other.isShowing());
      assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
  }

  @Test
  public void sourceListPageFailureEndsRefreshWithErrorAndLoadMoreKeepingThePage() throws Exception {
    // Both replies are dropped, so the first request already fails.
    try (TestServer server = new TestServer(null, null)) {
      AppListFragment list = host(new AppListFragment(server.url(), 0, rows("p")));
      SmartRefreshLayout srl = list.requireView().findViewById(R.id.srl);
      AtomicReference<Boolean> end = refreshEnd(srl);
      settle(() -> Boolean.FALSE.equals(end.get()) && lastDialog() != null);
      assertTrue(lastDialog().isShowing());
      settle(() -> srl.getState() == RefreshState.None);
      java.lang.reflect.Field page = AppListFragment.class.getDeclaredField("pg");
      page.setAccessible(true);
      // pg is private; setting it to "1" gives load-more a page to request from the server that
      // drops connections.
      page.set(list, "1");
      AtomicReference<Boolean> loadEnd = loadEnd(srl);
      srl.autoLoadMore();
      settle(() -> Boolean.FALSE.equals(loadEnd.get()));
      // The failed load leaves pg at "1", so the next load-more asks for the same page.
      assertEquals("1", page.get(list));
    }
  }

  @Test
  public void unreadableListRepliesStillShowPinnedAndFolderRows() throws Exception {
    // "x" is an unreadable POST reply; the source list still shows its pinned and folder rows (2),
    // and the folder page shows one row.
    try (TestServer server = new TestServer("a", "x")) {
      AppListFragment list = host(new AppListFragment(server.url(), 0, rows("p")));
      RecyclerView rv = list.requireView().findViewById(R.id.rv);
      settle(() -> count(rv) == 2);
      LanzouFolderActivity activity = folder(server);
      settle(() -> count(activity.binding.rv) == 1);
    }
  }

  @Test
  public void lanzouScreenShowsSourceTabsAndGoesBack() {
    // With no sources (the config never came) the screen opens with no tabs.
    assertEquals(0, start(LanzouActivity.class).binding.tabs.getTabCount());
    // Added after the first screen was built, so only the second screen sees this source.
    FirstActivity.lanzou.add(row(rows("p")));
    LanzouActivity activity = start(LanzouActivity.class);
    assertEquals(1, activity.binding.viewpager.getAdapter().getItemCount());
    assertEquals("[{=p}]", activity.binding.tabs.getTabAt(0).getText().toString());
    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }

  static LanzouFolderActivity folder(TestServer server) {
    // The folder page reads its address from the string extra under the hidden key.
    return start(LanzouFolderActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class).putExtra("", server.url()));
  }

  @Test
  public void folderLoadsDescriptionAndRowsThenOpensSubFolder() throws Exception {
    try (TestServer server = new TestServer("a", LIST)) {
      LanzouFolderActivity activity = folder(server);
      AtomicReference<Boolean> end = refreshEnd(activity.binding.srl);
      // The GET reply "a" becomes the description shown in the card; the POST reply supplies the
      // rows, two in all.
      settle(() -> count(activity.binding.rv) == 2 && Boolean.TRUE.equals(end.get()));
      assertEquals(View.VISIBLE, activity.binding.contentCard.getVisibility());
      assertEquals("a", activity.binding.content.getText().toString());
      assertTrue(server.requests.get(1).startsWith("POST /"));
      // A next page is inserted after the rows.
      List<String> changes = changes(activity.binding.rv.getAdapter());
      // Feeding LIST directly to a LoadMoreCallback adds one row after the two shown.
      new LoadMoreCallback(new LanzouFolderActivity$1(activity) {
        @Override public void onSuccess(int code, Object result) { }
        @Override public void onFailure(Exception e) { }
      }).onSuccess(200, LIST);
      assertEquals(Arrays.asList("inserted 2+1"), changes);

      // The page number is "", loading more sends nothing.
      settle(() -> activity.binding.srl.getState() == RefreshState.None);
      activity.binding.srl.autoLoadMore();
      settle(activity.binding.srl::isLoading);
      Thread.sleep(300);
      // Two requests still: the page number is "", so load-more sent nothing in the 300 ms.
      assertEquals(2, server.requests.size());

      // With hidden markers every row is a sub-folder; the page opens with the int extra passed on.
      click(row(activity.binding.rv, 1));
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());
      // The page started by folder() was given no int extra, and the sub-folder receives 0.
      assertEquals(0, next.getIntExtra("", -1));
    }
  }

  @Test
  public void folderRequestFailuresFinishRefreshAndLoadMore() throws Exception {
    try (TestServer server = new TestServer("a", null)) {
      LanzouFolderActivity activity = folder(server);
      AtomicReference<Boolean> end = refreshEnd(activity.binding.srl);
      settle(() -> Boolean.FALSE.equals(end.get()));
      // A failed POST leaves the list without an adapter at all.
      assertNull(activity.binding.rv.getAdapter());
    }
    // With no address the page request itself fails: the refresh ends, failed.
    LanzouFolderActivity activity = start(LanzouFolderActivity.class);
    AtomicReference<Boolean> end = refreshEnd(activity.binding.srl);
    settle(() -> Boolean.FALSE.equals(end.get()));
    // A failed next page ends the load and keeps the page number, so the next try asks for it again.
    settle(() -> activity.binding.srl.getState() == RefreshState.None);
    java.lang.reflect.Field page = LanzouFolderActivity.class.getDeclaredField("page");
    page.setAccessible(true);
    // page is private; "1" gives load-more a page to request.
    page.set(activity, "1");
    // This replaces refreshEnd's listener on the same layout from here on.
    AtomicReference<Boolean> loadEnd = loadEnd(activity.binding.srl);
    activity.binding.srl.autoLoadMore();
    settle(() -> Boolean.FALSE.equals(loadEnd.get()));
    assertEquals("1", page.get(activity));
  }

  @Test
  public void folderDescriptionSheetClosesAndBackFinishes() throws Exception {
    try (TestServer server = new TestServer("a", LIST)) {
      LanzouFolderActivity activity = folder(server);
      settle(() -> activity.binding.contentCard.getVisibility() == View.VISIBLE);
      click(activity.binding.contentCard);
      BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
      assertTrue(sheet.isShowing());
      // The description sheet opens fully expanded, with the GET reply as its subtitle.
      assertEquals(BottomSheetBehavior.STATE_EXPANDED,
          BottomSheetBehavior.from(sheet.findViewById(R.id.design_bottom_sheet)).getState());
      assertEquals("a", ((TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
      // button1 only closes the sheet.
      click(sheet.findViewById(R.id.button1));
      assertFalse(sheet.isShowing());

      // Copying reaches the clipboard through a hidden ("") service name: the sheet closes, then it throws.
      click(activity.binding.contentCard);
      BottomSheetDialog again = (BottomSheetDialog) lastDialog();
      assertThrows(NullPointerException.class, () -> again.findViewById(R.id.button2).performClick());
      assertFalse(again.isShowing());

      click(activity.binding.back);
      assertTrue(activity.isFinishing());
    }
  }
}
