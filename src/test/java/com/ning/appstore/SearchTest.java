/*
 * Robolectric tests of the two search screens. The app search test calls SearchAppCallback
 * directly with a SearchAppActivity$1 built for source index 1, so the reply path runs without a
 * network. It then checks that the progress dialog closes and the list fills, and that a row opens
 * the folder page of that source. The tool search test chooses a mode in switchRv, which builds
 * twelve ViewPager2 pages, then exercises clearing, the back button and WebView teardown. The
 * sniff test serves files from a local TestServer and feeds WebViewClient callbacks by hand, so
 * that loaded resources are sorted into the image, video and audio lists, their tab labels and an
 * audio player sheet.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.ddrjk.adapter.ViewPager2Adapter;
import com.ning.ddrjk.databinding.ActivitySearchBinding;
import com.ning.ddrjk.databinding.FragmentSniffImageBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;

import app.net.UiHelper;

/** App search over the Lanzou sources, and the multi-tool search with its sniff tabs. */
public class SearchTest extends AppTest {

  @Test
  public void appSearchStopsAtHiddenImmThenCallbackListsResultsAndRowOpensFolder() {
    SearchAppActivity activity = start(SearchAppActivity.class);
    // An empty query does nothing; a query reaches the input-method service, whose name is hidden.
    activity.binding.searchText.onEditorAction(3);
    assertNull(lastDialog());
    activity.binding.searchText.setText("q");
    assertThrows(NullPointerException.class, () -> activity.binding.searchText.onEditorAction(3));

    // The source choice (index 1) and its POST reply, as the page request would hand them on.
    activity.url = "http://src/";
    // The index 1 given here is the number the folder intent carries later. Its own onSuccess and
    // onFailure are emptied, so the test sees only what SearchAppCallback does.
    SearchAppActivity$1 page = new SearchAppActivity$1(activity, 1) {
      @Override public void onSuccess(int code, Object result) { }
      @Override public void onFailure(Exception e) { }
    };
    // A progress dialog is shown before each callback, so the test can check that both failure and
    // success close it.
    UiHelper.showProgressDialog(activity);
    new SearchAppCallback(page).onFailure(new Exception());
    assertFalse(UiHelper.currentDialog.isShowing());
    UiHelper.showProgressDialog(activity);
    // A reply whose array holds one object yields one row.
    new SearchAppCallback(page).onSuccess(200, "{\"\":[{\"\":\"v\"}]}");
    assertFalse(UiHelper.currentDialog.isShowing());
    RecyclerView rv = activity.binding.rv;
    assertEquals(1, rv.getAdapter().getItemCount());

    // Every row holds the (hidden) folder marker: it opens the folder page of the chosen source.
    row(rv, 0).performClick();
    Intent folder = shadowOf(activity).getNextStartedActivity();
    assertEquals(LanzouFolderActivity.class.getName(), folder.getComponent().getClassName());
    // The folder intent carries the source index the page callback was built with.
    assertEquals(1, folder.getIntExtra("", -1));

    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void modeChoiceBuildsTwelveTabsClearingHidesThemAndBackLeaves() {
    ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
    SearchActivity activity = controller.get();
    ActivitySearchBinding b = activity.getBinding();
    b.searchEdit.setText("q");
    // Typing a query fills neither the label nor the tabs. Both stay empty and hidden until a mode
    // is chosen in switchRv.
    assertEquals("", b.searchText.getText().toString());
    assertEquals(View.GONE, b.tabs.getVisibility());
    row(b.switchRv, 0).performClick();
    idle();
    assertEquals(View.VISIBLE, b.tabs.getVisibility());
    assertEquals(12, b.viewpager.getAdapter().getItemCount());
    assertEquals(12, b.tabs.getTabCount());
    // The pager finds each page by its id.
    ViewPager2Adapter pages = (ViewPager2Adapter) b.viewpager.getAdapter();
    // getItemId and containsItem agree for the last of the twelve pages.
    assertTrue(pages.containsItem(pages.getItemId(11)));
    assertThrows(NullPointerException.class, () -> b.switchButton.performClick());
    b.switchLayout.setVisibility(View.VISIBLE);
    click(b.switchLayout);
    // A click on the layout hides it as INVISIBLE, not GONE, so it still takes up its space.
    assertEquals(View.INVISIBLE, b.switchLayout.getVisibility());
    // Choosing again rebuilds the pages for the query.
    Object firstSniff = activity.sniffWebFragment;
    row(b.switchRv, 1).performClick();
    idle();
    assertEquals(12, b.tabs.getTabCount());
    // Each choice builds a new sniff page, not reused from the previous choice.
    assertTrue(firstSniff != activity.sniffWebFragment);

    // The watcher keeps the search label empty, so the IME action and the label click do nothing.
    b.searchEdit.onEditorAction(3);
    click(b.searchText);
    assertFalse(activity.isFinishing());
    // Emptying the query hides both the tabs and the pager.
    b.searchEdit.setText("");
    assertEquals(View.GONE, b.tabs.getVisibility());
    assertEquals(View.GONE, b.viewpager.getVisibility());

    // Back steps back in the sniff page while it has history, then closes; the WebView is destroyed.
    WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
    shadowOf(web).pushEntryToHistory("q");
    shadowOf(web).pushEntryToHistory("http://second/");
    activity.onBackPressed();
    // With two history entries, the first back press only calls goBack once and keeps the activity
    // open. The second back press closes it.
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
    controller.pause().stop().destroy();
    // Destroying the activity also destroys the sniff WebView.
    assertTrue(shadowOf(web).wasDestroyCalled());
  }

  @Test
  public void sniffedResourcesFillTheirTabsAndAudioRowOpensPlayerSheet() throws Exception {
    try (TestServer server = new TestServer("", "")) {
      // Media files carry no content type: their suffix decides the tab.
      server.server.createContext("/media/", exchange -> {
        // The declared length, 3, matches the three bytes written below.
        exchange.sendResponseHeaders(200, 3);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write("123".getBytes());
        }
      });
      SearchActivity activity = start(SearchActivity.class);
      ActivitySearchBinding b = activity.getBinding();
      b.searchEdit.setText(server.url());
      row(b.switchRv, 0).performClick();
      idle();
      WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
      assertEquals(server.url(), shadowOf(web).getLastLoadedUrl());
      WebViewClient client = shadowOf(web).getWebViewClient();
      // onPageStarted marks the start of a page, and the later call shows that it also clears the
      // lists. It therefore runs before the resources are reported.
      client.onPageStarted(web, server.url(), null);
      for (String name : new String[] {"a.jpg", "b.mp4", "c.mp3"}) {
        client.onLoadResource(web, server.url() + "media/" + name);
      }
      // The test polls until each list holds exactly one entry: the jpg, mp4 and mp3 files are
      // sorted by their suffix alone.
      TestServer.idleUntil(() -> activity.sniffWebFragment.imageList.size() == 1
          && activity.sniffWebFragment.videoList.size() == 1 && activity.sniffWebFragment.audioList.size() == 1);
      // Tab labels show the count of their list as text.
      assertEquals("1", b.tabs.getTabAt(1).getText().toString());
      assertEquals("1", b.tabs.getTabAt(3).getText().toString());
      RecyclerView audio = FragmentSniffImageBinding.bind(activity.sniffAudioFragment.requireView()).rv;
      assertEquals(1, audio.getAdapter().getItemCount());
      row(FragmentSniffImageBinding.bind(activity.sniffImageFragment.requireView()).rv, 0);
      row(FragmentSniffImageBinding.bind(activity.sniffVideoFragment.requireView()).rv, 0);

      row(audio, 0).performClick();
      idle();
      BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
      assertTrue(sheet.isShowing());
      // button1 in the player sheet closes the sheet.
      click(sheet.findViewById(R.id.button1));
      assertFalse(sheet.isShowing());

      // A new page clears all three tabs.
      client.onPageStarted(web, server.url(), null);
      assertEquals(0, activity.sniffWebFragment.imageList.size());
      assertEquals(0, audio.getAdapter().getItemCount());
      assertEquals("", b.tabs.getTabAt(2).getText().toString());
    }
  }
}
