/*
 * Covers the search screen's media tabs (music, sticker, wallpaper, app, web) and the short-video
 * and atlas activities. Each is hosted under Robolectric, often against a local TestServer whose
 * canned reply and request log the tests inspect. Most loads go through SmartRefreshLayout: a test
 * calls autoRefresh or autoLoadMore, settle() runs the main looper forward, and finishes() records
 * how each refresh ended. Network replies arrive off the main thread, so tests poll with
 * TestServer.idleUntil before asserting. Listener and callback classes are subclassed with empty
 * outcomes so their shared logic can be called directly.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.ning.ddrjk.databinding.FragmentMusicOneBinding;
import com.ning.ddrjk.databinding.FragmentMusicTwoBinding;
import com.ning.ddrjk.databinding.FragmentVxatAppBinding;
import com.ning.ddrjk.databinding.FragmentWallBinding;
import com.ning.ddrjk.databinding.FragmentWebBinding;
import com.ning.ddrjk.fragment.HcWallFragment;
import com.ning.ddrjk.fragment.HlxAppFragment;
import com.ning.ddrjk.fragment.HlxSqAppFragment;
import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.MusicOneFragmentListener;
import com.ning.ddrjk.fragment.MusicTwoCallback;
import com.ning.ddrjk.fragment.MusicTwoFragment;
import com.ning.ddrjk.fragment.MusicTwoFragmentListener;
import com.ning.ddrjk.fragment.StickerFragment;
import com.ning.ddrjk.fragment.VxatAppFragment;
import com.ning.ddrjk.fragment.WallFragment;
import com.ning.ddrjk.fragment.WebFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.handlers.AtlasClickListener;
import app.handlers.AtlasFetchTask;
import app.handlers.MusicItemClickListener;
import app.net.UiHelper;

/** The music, wallpaper and app tabs of the search screen, the link parsers and the web pages. */
public class MediaTabsTest extends AppTest {

  /** Lets the refresh layout's animations and delayed finishes run. */
  static void settle() {
    // Two seconds of virtual time run on the main looper, which executes any task posted with a
    // delay up to that long.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  static RecyclerView.Adapter<?> adapter(RecyclerView rv) {
    return rv.getAdapter();
  }

  /** Records how each refresh of the layout finishes (true: success). */
  static List<Boolean> finishes(SmartRefreshLayout layout) {
    // The list fills as finishes arrive. Callers keep the reference and read it after settle().
    List<Boolean> results = new ArrayList<>();
    layout.setOnMultiListener(new SimpleMultiListener() {
      @Override public void onHeaderFinish(RefreshHeader header, boolean success) {
        results.add(success);
      }
    });
    return results;
  }

  @Test
  public void musicAndStickerRefreshOnHiddenAddressesFinishFailed() {
    // Both addresses begin with the page counter, so no server is reached.
    SmartRefreshLayout music = (SmartRefreshLayout) host(new MusicOneFragment("q")).requireView();
    SmartRefreshLayout sticker = (SmartRefreshLayout) host(new StickerFragment("q")).requireView();
    List<Boolean> musicResults = finishes(music);
    List<Boolean> stickerResults = finishes(sticker);
    // Each tab refreshes once, and each records exactly one failed finish.
    music.autoRefresh();
    sticker.autoRefresh();
    settle();
    assertEquals(Arrays.asList(false), musicResults);
    assertEquals(Arrays.asList(false), stickerResults);
  }

  @Test
  public void songRowPlaysInSheetPlayerUntilClosed() throws Exception {
    // Every prepared media source reports a duration of 5000 ms and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    try (TestServer server = new TestServer(null, null)) {
      // One reply serves both requests: song details {"":{"":{"":url}}}, then the song itself.
      server.get = "{\"\":{\"\":{\"\":\"" + server.url() + "\"}}}";
      MusicOneFragment fragment = host(new MusicOneFragment("q"));
      // This anonymous subclass, with empty outcomes, gives the click listener a listener built on
      // this fragment and its binding.
      MusicOneFragmentListener list = new MusicOneFragmentListener(fragment,
          FragmentMusicOneBinding.bind(fragment.requireView())) {
        @Override public void onSuccess(int code, String result) { }
        @Override public void onFailure(Exception e) { }
      };
      // Clicking a row whose value is the server URL shows the progress dialog at once, then
      // fetches the details and then the song.
      new MusicItemClickListener(list).onItemClick(fragment.requireView(), 0, row(server.url()));
      assertTrue(UiHelper.currentDialog.isShowing());
      TestServer.idleUntil(() -> lastDialog() instanceof BottomSheetDialog);
      idle();
      // The two requests are the details fetch and then the song, whose URL came from the details
      // reply.
      assertEquals(2, server.requests.size());
      // The progress dialog is gone once the sheet is open. The sheet's title shows the song URL,
      // and the slider's maximum equals the 5000 ms duration.
      assertFalse(UiHelper.currentDialog.isShowing());
      BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
      assertEquals(server.url(), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
      assertTrue(fragment.mediaPlayer.isPlaying());
      assertEquals(5000f, fragment.seekBar.getValueTo(), 0f);
      // button1 closes the sheet and stops playback.
      click(sheet.findViewById(R.id.button1));
      assertFalse(sheet.isShowing());
      assertFalse(fragment.mediaPlayer.isPlaying());

      // A song whose details cannot be fetched closes the progress dialog.
      server.get = null;
      new MusicItemClickListener(list).onItemClick(fragment.requireView(), 0, row(server.url()));
      TestServer.idleUntil(() -> !UiHelper.currentDialog.isShowing());
      // Leaving the page releases its player.
      fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
      assertEquals(ShadowMediaPlayer.State.END, shadowOf(fragment.mediaPlayer).getState());
    }
  }

  @Test
  public void musicTwoListsSongsAndSliderSeeksThePlayer() throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    try (TestServer server = new TestServer("{\"\":[{\"\":[\"a\",\"b\"]}]}", null)) {
      MusicTwoFragment fragment = host(new MusicTwoFragment(server.url()));
      settle();
      FragmentMusicTwoBinding binding = FragmentMusicTwoBinding.bind(fragment.requireView());
      // The adapter is set only after the reply has been parsed.
      TestServer.idleUntil(() -> binding.rv.getAdapter() != null);
      // The reply's single row holds a list, and the row shows that list's toString, [a, b].
      assertEquals("[a, b]", ((TextView) row(binding.rv, 0).findViewById(R.id.content)).getText().toString());
      // The row asks for the song at an address made from its list value, which is no address.
      row(binding.rv, 0).performClick();
      assertTrue(UiHelper.currentDialog.isShowing());
      // The failed song request still closes the progress dialog.
      TestServer.idleUntil(() -> !UiHelper.currentDialog.isShowing());

      // The progress dialog is opened by hand so the check below can show that the callback's
      // success path dismisses it.
      UiHelper.showProgressDialog(fragment.context);
      MusicTwoFragmentListener owner = new MusicTwoFragmentListener(fragment, binding) {
        @Override public void onSuccess(int code, Object result) { }
        @Override public void onFailure(Exception e) { }
      };
      // The callback receives the row [a, b] and a reply holding the song URL. It opens the sheet
      // with the row as subtitle and starts playing.
      new MusicTwoCallback(owner, row(Arrays.asList("a", "b"))).onSuccess(200, "{\"\":\"http://m/a.mp3\"}");
      idle();
      assertFalse(UiHelper.currentDialog.isShowing());
      BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
      assertEquals("[a, b]", ((TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
      assertTrue(fragment.mediaPlayer.isPlaying());

      Slider slider = fragment.seekBar;
      // The slider is laid out 1000 px wide, so a touch at x=500 lands mid-track.
      slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      slider.layout(0, 0, 1000, slider.getMeasuredHeight());
      long now = SystemClock.uptimeMillis();
      float y = slider.getMeasuredHeight() / 2f;
      // Down and up at x=500 set a value above zero. The player's position is then checked against
      // that value, and seekUpdate must be set.
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, y, 0));
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 500, y, 0));
      idle();
      assertTrue(slider.getValue() > 0);
      assertEquals((int) slider.getValue(), fragment.mediaPlayer.getCurrentPosition());
      assertTrue(fragment.seekUpdate);
      // The song plays to its end: the sheet closes and the player is reset.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
      // Six seconds of looper time go past the 5000 ms duration, so completion has already fired.
      assertFalse(sheet.isShowing());
      assertFalse(fragment.mediaPlayer.isPlaying());
      // The tab asks for no further page: pulling up starts no load-more that could hang.
      assertFalse(binding.srl.autoLoadMore());
    }
  }

  @Test
  public void wallpaperGridsLoadThreeAndTwoColumnsAndLoadMoreAppends() throws Exception {
    try (TestServer server = new TestServer("{\"\":{\"\":[{\"\":\"i\"}]}}", null)) {
      // The same reply serves both grids. The false/true argument selects 3 or 2 columns.
      FragmentWallBinding one = FragmentWallBinding.bind(host(new WallFragment(server.url(), false)).requireView());
      FragmentWallBinding two = FragmentWallBinding.bind(host(new WallFragment(server.url(), true)).requireView());
      settle();
      TestServer.idleUntil(() -> one.rv.getAdapter() != null && two.rv.getAdapter() != null);
      assertEquals(3, ((GridLayoutManager) one.rv.getLayoutManager()).getSpanCount());
      assertEquals(2, ((GridLayoutManager) two.rv.getLayoutManager()).getSpanCount());
      assertEquals(1, adapter(one.rv).getItemCount());
      // The first page is requested as GET /0.
      assertTrue(server.requests.contains("GET /0"));
      // Settling again lets the first load's pending work run before change recording starts.
      settle();
      List<String> changes = changes(adapter(one.rv));
      one.srl.autoLoadMore();
      settle();
      TestServer.idleUntil(() -> adapter(one.rv).getItemCount() == 2);
      // Load-more asks for GET /30, so the offset advances by 30 per page.
      assertTrue(server.requests.contains("GET /30"));
      // The only recorded change is one insertion after the existing row, not a full reload of the
      // data.
      assertEquals(Arrays.asList("inserted 1+1"), changes);
      assertTrue(row(one.rv, 1).isShown());
    }
  }

  @Test
  public void appTabsListScrapedAndJsonRows() throws Exception {
    // vxat answers the scraped tab. hlx answers both JSON tabs with one row each.
    try (TestServer vxat = new TestServer("ab", null);
        TestServer hlx = new TestServer("{\"\":[{\"\":\"86400000\"}]}", null)) {
      FragmentVxatAppBinding vxatPage = FragmentVxatAppBinding.bind(host(new VxatAppFragment(vxat.url())).requireView());
      RecyclerView vxatRows = vxatPage.rv;
      FragmentMusicTwoBinding hlxPage = FragmentMusicTwoBinding.bind(host(new HlxAppFragment(hlx.url())).requireView());
      RecyclerView hlxRows = hlxPage.rv;
      RecyclerView sqRows = FragmentMusicTwoBinding.bind(host(new HlxSqAppFragment(hlx.url())).requireView()).rv;
      settle();
      TestServer.idleUntil(() -> vxatRows.getAdapter() != null && hlxRows.getAdapter() != null
          && sqRows.getAdapter() != null);
      // The scraped tab numbers its pages from 1.
      assertEquals("GET /1", vxat.requests.get(0));
      assertEquals(2, adapter(vxatRows).getItemCount());
      // The next page is inserted after the rows.
      List<String> changes = changes(adapter(vxatRows));
      settle();
      vxatPage.srl.autoLoadMore();
      settle();
      TestServer.idleUntil(() -> adapter(vxatRows).getItemCount() == 4);
      // Load-more asks for page 2 and inserts its two rows after the first two.
      assertEquals("GET /2", vxat.requests.get(1));
      assertEquals(Arrays.asList("inserted 2+2"), changes);
      assertEquals(1, adapter(hlxRows).getItemCount());
      // Pulling up on the Hlx page loads its next page, whose address begins with the page counter: it ends failed.
      AtomicReference<Boolean> hlxLoadEnd = StoreTest.loadEnd(hlxPage.srl);
      assertTrue(hlxPage.srl.autoLoadMore());
      settle();
      assertEquals(Boolean.FALSE, hlxLoadEnd.get());
      // The Sq tab shows the reply's one field in its song view unchanged.
      assertEquals("86400000", ((TextView) row(sqRows, 0).findViewById(R.id.song)).getText().toString());
    }
  }

  @Test
  public void shortVideoRequestsFailOnHiddenApiAndFetchedItemAddsRow() throws Exception {
    // The API list is set before the activity starts, because the activity reads it on start.
    FirstActivity.shortvideo_api = rows("");
    ShortVideoActivity activity = start(ShortVideoActivity.class,
        new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("", ""));
    idle();
    // The start-up requests fail, so the list stays GONE and empty.
    assertEquals(View.GONE, activity.binding.rv.getVisibility());
    assertEquals(0, adapter(activity.binding.rv).getItemCount());
    try (TestServer server = new TestServer("x", null)) {
      // Subclassing the activity's callback with empty outcomes gives AtlasFetchTask a target tied
      // to this activity.
      ShortVideoActivity$3 post = new ShortVideoActivity$3(activity) {
        @Override public void onSuccess(int code, Object result) { }
        @Override public void onFailure(Exception e) { }
      };
      // run() is called directly with page 1, and the reply x leads to one added row.
      new AtlasFetchTask(post, server.url(), 1).run();
      TestServer.idleUntil(() -> adapter(activity.binding.rv).getItemCount() == 1);
    }
    // Getting the row's view checks that the added item can be shown.
    row(activity.binding.rv, 0);
    click(activity.binding.back);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void atlasFetchedItemAddsRowAndFabQueuesLinkRowsThenOpensDownloads() throws Exception {
    FirstActivity.atlas_api = rows("");
    AtlasActivity activity = start(AtlasActivity.class,
        new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AtlasActivity.class).putExtra("", ""));
    assertEquals(0, activity.listmap.size());
    AtlasActivity$3 post = new AtlasActivity$3(activity) {
      @Override public void onSuccess(int code, Object result) { }
      @Override public void onFailure(Exception e) { }
    };
    try (TestServer server = new TestServer("x", null)) {
      // With page index 0 the fetched item is appended to listmap.
      new AtlasFetchTask(post, server.url(), 0).run();
      TestServer.idleUntil(() -> activity.listmap.size() == 1);
    }
    // The fetched row holds its length (one hidden key), which the downloader refuses; a link row is queued.
    activity.listmap.add(row("http://127.0.0.1/a.jpg"));
    new AtlasClickListener(1, post).onClick(activity.binding.fab);
    // The list is read straight after onClick, so the add is already in Aria's list by the time
    // onClick returns.
    List<DownloadEntity> tasks = Aria.download(activity).getTaskList();
    assertEquals(1, tasks.size());
    assertEquals("http://127.0.0.1/a.jpg", tasks.get(0).getUrl());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void webPageGoesBackForwardAndReloadsAndDownloadPromptFailsOnHiddenCharset() {
    // WebFragment loads its constructor URL at once.
    WebFragment fragment = host(new WebFragment("http://page/"));
    WebView web = fragment.mAgentWeb.getWebCreator().getWebView();
    assertEquals("http://page/", shadowOf(web).getLastLoadedUrl());
    FragmentWebBinding binding = FragmentWebBinding.bind(fragment.requireView());
    // card1 goes back, card2 goes forward and card3 reloads. With no history yet, forward is not
    // invoked.
    click(binding.card2);
    assertEquals(0, shadowOf(web).getGoForwardInvocations());
    shadowOf(web).pushEntryToHistory("http://page/");
    shadowOf(web).pushEntryToHistory("http://next/");
    // Once two entries exist, back moves once and forward then moves once.
    click(binding.card1);
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    click(binding.card2);
    assertEquals(1, shadowOf(web).getGoForwardInvocations());
    click(binding.card3);
    assertEquals(1, shadowOf(web).getReloadInvocations());
    assertThrows(RuntimeException.class, () -> shadowOf(web).getDownloadListener()
        .onDownloadStart("http://page/a.apk", "ua", "", "application/vnd.android.package-archive", 1));
  }

  @Test
  public void hcWallPageHtmlBecomesGridAndEmptyPageFailsRefresh() throws Exception {
    HcWallFragment fragment = host(new HcWallFragment("q"));
    FragmentWallBinding binding = FragmentWallBinding.bind(fragment.requireView());
    settle();
    // The fragment keeps its WebView in a private field, read here by reflection.
    java.lang.reflect.Field field = HcWallFragment.class.getDeclaredField("webView");
    field.setAccessible(true);
    WebView web = (WebView) field.get(fragment);
    // The loaded URL is the query with page 1 appended: q becomes q1.
    assertEquals("q1", shadowOf(web).getLastLoadedUrl());
    List<Boolean> results = finishes(binding.srl);
    // When the page finishes, the fragment evaluates JavaScript. An empty-string result fails the
    // refresh.
    shadowOf(web).getWebViewClient().onPageFinished(web, "q1");
    shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
    settle();
    assertEquals(Arrays.asList(false), results);

    binding.srl.autoRefresh();
    settle();
    shadowOf(web).getWebViewClient().onPageFinished(web, "q1");
    // After a second refresh, a non-empty result succeeds and becomes two items in a two-column
    // staggered grid.
    shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ab\"");
    settle();
    assertEquals(Arrays.asList(false, true), results);
    assertEquals(2, adapter(binding.rv).getItemCount());
    assertEquals(2, ((StaggeredGridLayoutManager) binding.rv.getLayoutManager()).getSpanCount());
  }
}
