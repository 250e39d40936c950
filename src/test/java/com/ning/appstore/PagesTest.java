/*
 * Robolectric tests host the app's fragments in activities and check their views, the intents
 * their clicks start, their toasts and the cache files they touch. Each test reads a fragment's
 * view binding by reflection through binding. recreated and recreatedWith put an activity through
 * a system re-creation and return only the app's own fragments, so a test can check that restored
 * pages still show their data. Every test fills the static FirstActivity lists and maps (inform,
 * find, lanzou, config, fourItem) before it hosts a page, because the assertions expect the page
 * to show what they hold.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ning.ddrjk.databinding.FragmentFourBinding;
import com.ning.ddrjk.databinding.FragmentThreeBinding;
import com.ning.ddrjk.databinding.FragmentThreeListBinding;
import com.ning.ddrjk.fragment.AppListFragment;
import com.ning.ddrjk.fragment.FourFragment;
import com.ning.ddrjk.fragment.SniffWebFragment;
import com.ning.ddrjk.fragment.ThreeFragment;
import com.ning.ddrjk.fragment.ThreeListFragment;
import com.ning.ddrjk.fragment.WebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The discover page's tabs and links, and the mine page's shortcuts, share, cache and links; pages re-created by the system. */
public class PagesTest extends AppTest {

  /**
   * Looks the field up on BaseFragment, not on the fragment's runtime class, because
   * getDeclaredField only finds fields declared by the class it is called on. The cast to B is
   * unchecked, so a wrong binding type fails only where the caller assigns the result.
   */
  static <B> B binding(Object fragment) throws Exception {
    java.lang.reflect.Field field = com.ning.ddrjk.base.BaseFragment.class.getDeclaredField("binding");
    // Lets the read pass Java's access checks whatever modifier the field has.
    field.setAccessible(true);
    @SuppressWarnings("unchecked")
    B binding = (B) field.get(fragment);
    return binding;
  }

  /** The app's pages of a screen that the system re-creates, the restored ones with the new. */
  static List<Fragment> recreated(ActivityController<? extends FragmentActivity> controller) {
    // recreate replaces the activity, so controller.get() below returns the new instance, not the
    // one the test set up. idle runs first so the fragment manager has restored its fragments
    // before they are read.
    controller.recreate();
    idle();
    // Only fragments whose class is in a com.ning. package are kept, so other fragments the
    // activity holds cannot shift the indices the tests read with get(0).
    return controller.get().getSupportFragmentManager().getFragments().stream()
        .filter(f -> f.getClass().getName().startsWith("com.ning.")).collect(Collectors.toList());
  }

  /** The pages of a plain screen that holds one page, after the system re-creates it. */
  static List<Fragment> recreatedWith(Fragment page) {
    // A bare AppCompatActivity is used as host so that no other app fragment sits beside the page.
    // commitNow adds the page synchronously, before the re-creation starts.
    ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    idle();
    return recreated(host);
  }

  @Test
  public void pagesComeBackWithTheirValuesWhenTheSystemRecreatesTheirScreen() throws Exception {
    // The discover page's tabs.
    FirstActivity.inform.add(row(rows("http://x")));
    Fragment discover = recreatedWith(new ThreeFragment()).get(0);
    // The tab list is a child of the restored ThreeFragment, so it is read from the child fragment
    // manager, not from the top-level list.
    ThreeListFragment inform = (ThreeListFragment) discover.getChildFragmentManager().getFragments().get(0);
    FragmentThreeListBinding informRows = binding(inform);
    // The single row added to inform before re-creation must still be in the restored tab's list.
    assertEquals(1, informRows.rv.getAdapter().getItemCount());

    // The source lists, restored and made anew.
    FirstActivity.lanzou.add(row(rows("p")));
    List<Fragment> lists = recreated(Robolectric.buildActivity(LanzouActivity.class).setup());
    assertFalse(lists.isEmpty());
    // Each AppListFragment, restored or made anew, must carry in str the same text that the one
    // lanzou row gives.
    assertTrue(lists.stream().allMatch(list -> "[{=p}]".equals(((AppListFragment) list).str)));

    // The search screen's twelve pages.
    ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
    search.get().getBinding().searchEdit.setText("q");
    row(search.get().getBinding().switchRv, 0).performClick();
    idle();
    List<Fragment> pages = recreated(search);
    // Choosing the first mode in switchRv built twelve pages, and all twelve must come back. The
    // first is the sniff page, whose WebView must load the query "q" again.
    assertEquals(12, pages.size());
    SniffWebFragment sniff = (SniffWebFragment) pages.get(0);
    assertEquals("q", shadowOf(sniff.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());

    // A web page in a screen of its own.
    WebFragment web = (WebFragment) recreatedWith(new WebFragment("http://page/")).get(0);
    // A WebFragment built with a URL loads that URL again after it is restored.
    assertEquals("http://page/", shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
  }

  @Test
  public void discoverTabsComeFromInformAndIconOpensSelectedFindLink() throws Exception {
    FirstActivity.inform.add(row(rows("http://x")));
    FirstActivity.find.add(row("http://find"));
    ThreeFragment page = host(new ThreeFragment());
    FragmentThreeBinding binding = binding(page);
    // A single inform entry gives a single tab, labelled with the text of that entry.
    assertEquals(1, binding.tabs.getTabCount());
    assertEquals("[{=http://x}]", String.valueOf(binding.tabs.getTabAt(0).getText()));
    click(binding.iconCard);
    Intent link = nextStarted();
    assertEquals("", link.getAction());
    // The intent the icon starts carries the link from the find list as its data.
    assertEquals("http://find", link.getDataString());
  }

  @Test
  public void discoverIconWithoutFindLinksDoesNothing() throws Exception {
    FirstActivity.inform.add(row(rows("http://x")));
    FragmentThreeBinding binding = binding(host(new ThreeFragment()));
    click(binding.iconCard);
    // With the find list empty, a click on the icon starts no activity.
    assertEquals(null, nextStarted());
  }

  @Test
  public void informRowOpensBrowser() throws Exception {
    ThreeListFragment list = host(new ThreeListFragment(rows("http://x")));
    FragmentThreeListBinding binding = binding(list);
    row(binding.rv, 0).performClick();
    Intent browser = nextStarted();
    assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
    // A row click opens BrowserActivity and passes the row's URL as a string extra.
    assertEquals("http://x", browser.getStringExtra(""));
  }

  @Test
  public void mineShortcutsShareAndLinks() throws Exception {
    // The config entry is shown as the page title and is also the text that both share buttons
    // send.
    FirstActivity.config.put("", "share me");
    FirstActivity.fourItem = rows("http://1", "http://2", "http://3", "http://4");
    FragmentFourBinding binding = binding(host(new FourFragment()));
    assertEquals("share me", binding.title.getText().toString());

    click(binding.one);
    assertEquals(DownActivity.class.getName(), nextStarted().getComponent().getClassName());

    // Both views share through a chooser. The shared text sits in the inner intent stored under
    // EXTRA_INTENT, not in the chooser itself.
    for (android.view.View share : new android.view.View[] {binding.two, binding.iconCard}) {
      click(share);
      Intent chooser = nextStarted();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("share me", inner.getStringExtra(""));
    }

    List<String> opened = new ArrayList<>();
    for (android.view.View item : new android.view.View[] {binding.itemOne, binding.itemTwo, binding.itemThree}) {
      click(item);
      Intent browser = nextStarted();
      assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
      opened.add(browser.getStringExtra(""));
    }
    // Items one to three open the first three URLs in BrowserActivity, in order. Item four starts
    // an intent whose data is the fourth URL.
    assertEquals(List.of("http://1", "http://2", "http://3"), opened);
    click(binding.itemFour);
    assertEquals("http://4", nextStarted().getDataString());
  }

  @Test
  public void mineWithoutConfiguredItemsLeavesThemUnwired() throws Exception {
    FragmentFourBinding binding = binding(host(new FourFragment()));
    // With fourItem not set, the item views get no listener, but the share on iconCard is still
    // wired.
    assertFalse(binding.itemOne.hasOnClickListeners());
    assertTrue(binding.iconCard.hasOnClickListeners());
  }

  @Test
  public void clearCacheEmptiesCacheAndToastsFreedSize() throws Exception {
    FourFragment page = host(new FourFragment());
    File cache = page.requireActivity().getCacheDir();
    // 2048 bytes should be reported as "2.00" in the toast. The test waits for the toast to appear
    // instead of reading it right after the click.
    Files.write(new File(cache, "a.bin").toPath(), new byte[2048]);
    click(((FragmentFourBinding) binding(page)).three);
    TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertTrue(ShadowToast.getTextOfLatestToast().contains("2.00"));
    assertFalse(new File(cache, "a.bin").exists());
  }
}
