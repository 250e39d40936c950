/*
 * Drives OneFragment, the home page, either hosted alone or inside MainActivity, through its
 * header, banner, tool grid, info sheet and bookmark chips. The page content comes from static
 * fields on FirstActivity (config, banner, homeTools), so each test sets them before host() builds
 * the fragment. Bookmarks are stored as a JSON array string in SharedPreferences. The tests seed
 * or read that string through prefs() and compare it with the chips in the group. Dialog fields
 * are reached through DialogEdit2Binding, bound to the parent of the text input layout.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.ning.ddrjk.databinding.DialogEdit2Binding;
import com.ning.ddrjk.databinding.FragmentOneBinding;
import com.ning.ddrjk.fragment.OneFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home page shows the config, banner, tools and bookmarks and opens what they link to. */
public class HomePageTest extends AppTest {
  static final String SAVED = "[{\"\":\"http://u\"}]";

  @Test
  public void headerMarqueeAndBannerShowConfig() {
    // The one config entry set here is shown by the title, the subtitle and the gdtz marquee
    // alike.
    FirstActivity.config.put("", "Home");
    FirstActivity.banner = rows("http://b");
    FragmentOneBinding page = page(host(new OneFragment()));
    assertEquals("Home", page.title.getText().toString());
    assertEquals("Home", page.subtitle.getText().toString());
    assertEquals("Home", page.gdtz.getText().toString());
    RecyclerView pages = bannerPages(page);
    // One banner row gives one page, and that page's title shows the row's link.
    assertEquals(1, pages.getAdapter().getItemCount());
    assertEquals("http://b", ((TextView) row(pages, 0).findViewById(R.id.title)).getText().toString());
    // A first start has no saved bookmarks: no chips, and the page is built.
    assertEquals(0, page.group.getChildCount());
  }

  @Test
  public void bannerClickOpensItsLink() {
    FirstActivity.banner = rows("http://b");
    FragmentOneBinding page = page(host(new OneFragment()));
    click(row(bannerPages(page), 0));
    // The banner click starts an intent whose data is the row's link.
    Intent open = nextStarted();
    assertEquals("", open.getAction());
    assertEquals("http://b", open.getDataString());
  }

  @Test
  public void homeToolOpensBrowser() {
    FirstActivity.homeTools = rows("http://t");
    FragmentOneBinding page = page(host(new OneFragment()));
    click(row(page.rv, 0));
    // Tool rows open BrowserActivity with their link as the extra.
    assertBrowser("http://t", nextStarted());
  }

  @Test
  public void headersToggleToolsGridAndBookmarkChips() {
    FragmentOneBinding page = page(host(new OneFragment()));
    // Each header toggles its section between GONE and VISIBLE: gftz toggles the tool grid and
    // wzsc toggles the bookmark chips.
    click(page.gftz);
    assertEquals(View.GONE, page.rv.getVisibility());
    click(page.gftz);
    assertEquals(View.VISIBLE, page.rv.getVisibility());
    click(page.wzsc);
    assertEquals(View.GONE, page.group.getVisibility());
    click(page.wzsc);
    assertEquals(View.VISIBLE, page.group.getVisibility());
  }

  @Test
  public void searchCardOpensAppSearch() {
    click(page(host(new OneFragment())).searchCard);
    assertEquals(SearchAppActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void infoSheetButtonsOpenConfigLinks() {
    FirstActivity.config.put("", "http://c");
    click(page(host(new OneFragment())).iconCard);
    BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
    assertTrue(sheet.isShowing());
    // The config link fills the sheet's title and backs each of the three buttons. Every click
    // starts an intent carrying that link as its data.
    assertEquals("http://c", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
      View button = sheet.findViewById(id);
      assertEquals(View.VISIBLE, button.getVisibility());
      click(button);
      Intent open = nextStarted();
      assertEquals("", open.getAction());
      assertEquals("http://c", open.getDataString());
    }
  }

  @Test
  public void infoSheetHidesEmptyButtonsAndClosesWhenNoAppOpensTheLink() {
    // With an empty config value all three buttons are GONE.
    FirstActivity.config.put("", "");
    OneFragment fragment = host(new OneFragment());
    click(page(fragment).iconCard);
    BottomSheetDialog empty = (BottomSheetDialog) lastDialog();
    for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
      assertEquals(View.GONE, empty.findViewById(id).getVisibility());
    }
    empty.dismiss();

    FirstActivity.config.put("", "http://c");
    // With checkActivities(true), Robolectric throws ActivityNotFoundException when no activity
    // matches an intent. The sheet still closes after each click, so the click path absorbs that
    // failure and dismisses the sheet.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
      // The same fragment reopens a fresh sheet for each button.
      click(page(fragment).iconCard);
      BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
      click(sheet.findViewById(id));
      assertFalse(sheet.isShowing());
    }
  }

  @Test
  public void addBookmarkDialogChecksBothFieldsAndCancels() {
    click(page(host(new OneFragment())).wzscAdd);
    AlertDialog dialog = (AlertDialog) lastDialog();
    DialogEdit2Binding edit = edit(dialog);
    // Save (button2) with an empty name flags the name field. With a name but no URL, the error
    // moves to the URL field and the dialog stays open.
    click(edit.button2);
    assertTrue(edit.textInputLayout.isErrorEnabled());
    edit.textInputEditText.setText("n");
    click(edit.button2);
    assertFalse(edit.textInputLayout.isErrorEnabled());
    assertTrue(edit.textInputLayout2.isErrorEnabled());
    assertTrue(dialog.isShowing());
    // Cancel (button1) closes the dialog, and nothing is written to preferences.
    click(edit.button1);
    assertFalse(dialog.isShowing());
    assertNull(prefs().getString("", null));
  }

  @Test
  public void savedBookmarkIsStoredAndShownAsChip() {
    FragmentOneBinding page = page(host(new OneFragment()));
    addBookmark(page, "n", "http://u");
    assertEquals(SAVED, prefs().getString("", null));
    // The new chip's text is the URL, not the name.
    assertEquals(1, page.group.getChildCount());
    assertEquals("http://u", ((Chip) page.group.getChildAt(0)).getText().toString());
  }

  @Test
  public void bookmarkChipOpensBrowser() {
    // commit() writes synchronously, so the fragment built next reads the seeded bookmark.
    prefs().edit().putString("", SAVED).commit();
    FragmentOneBinding page = page(host(new OneFragment()));
    click(page.group.getChildAt(0));
    assertBrowser("http://u", nextStarted());
  }

  @Test
  public void longPressEditsThenDeletesBookmark() {
    prefs().edit().putString("", SAVED).commit();
    FragmentOneBinding page = page(host(new OneFragment()));
    // A long press opens the edit dialog prefilled with the bookmark's URL, and it still rejects
    // an empty name.
    page.group.getChildAt(0).performLongClick();
    AlertDialog dialog = (AlertDialog) lastDialog();
    DialogEdit2Binding edit = edit(dialog);
    assertEquals("http://u", edit.textInputEditText2.getText().toString());
    edit.textInputEditText.setText("");
    click(edit.button2);
    assertTrue(edit.textInputLayout.isErrorEnabled());
    edit.textInputEditText.setText("n");
    edit.textInputEditText2.setText("http://v");
    // Saving replaces the entry in place, both in preferences and on the existing chip.
    click(edit.button2);
    assertFalse(dialog.isShowing());
    assertEquals("[{\"\":\"http://v\"}]", prefs().getString("", null));
    assertEquals("http://v", ((Chip) page.group.getChildAt(0)).getText().toString());

    page.group.getChildAt(0).performLongClick();
    // In the long-press dialog button1 deletes the bookmark instead of cancelling, which leaves an
    // empty array and no chips.
    click(edit(lastDialog()).button1);
    assertEquals("[]", prefs().getString("", null));
    assertEquals(0, page.group.getChildCount());
  }

  @Test
  public void unreadableSavedBookmarksLeaveThePageWorking() {
    // A stored value that is not a JSON array yields no chips. Adding a bookmark then overwrites
    // it with a fresh one-element array.
    prefs().edit().putString("", "x").commit();
    FragmentOneBinding page = page(host(new OneFragment()));
    assertEquals(0, page.group.getChildCount());
    addBookmark(page, "n", "http://u");
    assertEquals(SAVED, prefs().getString("", null));
    assertEquals(1, page.group.getChildCount());
  }

  @Test
  public void homePageStillAddsChipsAfterTheUserComesBackFromOtherTabs() {
    MainActivity main = start(MainActivity.class);
    // Tabs 1, 2 and 3 are selected in turn, then tab 0 again, with idle() after each so every
    // switch completes.
    for (int item : new int[] {1, 2, 3, 0}) {
      main.binding.bottomNavigation.setSelectedItemId(main.binding.bottomNavigation.getMenu().getItem(item).getItemId());
      idle();
    }
    OneFragment fragment = null;
    // The OneFragment is looked up again from the fragment manager, keeping the last match. Adding
    // a bookmark must then add a chip to the view it shows now.
    for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof OneFragment) fragment = (OneFragment) f;
    }
    FragmentOneBinding page = page(fragment);
    addBookmark(page, "n", "http://u");
    assertEquals(1, page.group.getChildCount());
  }

  static FragmentOneBinding page(OneFragment fragment) {
    return FragmentOneBinding.bind(fragment.requireView());
  }

  static RecyclerView bannerPages(FragmentOneBinding page) {
    // The pages RecyclerView is the first child of the banner's first child, so this lookup
    // depends on the banner widget's internal layout.
    return (RecyclerView) ((ViewGroup) page.banner.getChildAt(0)).getChildAt(0);
  }

  static DialogEdit2Binding edit(android.app.Dialog dialog) {
    // The parent of the text input layout is the root that DialogEdit2Binding binds to.
    return DialogEdit2Binding.bind((View) dialog.findViewById(R.id.text_input_layout).getParent());
  }

  static void addBookmark(FragmentOneBinding page, String name, String url) {
    click(page.wzscAdd);
    AlertDialog dialog = (AlertDialog) lastDialog();
    DialogEdit2Binding edit = edit(dialog);
    edit.textInputEditText.setText(name);
    edit.textInputEditText2.setText(url);
    click(edit.button2);
    assertFalse(dialog.isShowing());
  }

  static SharedPreferences prefs() {
    // This is the preferences file the fragment keeps its bookmarks in.
    return RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
  }

  static void assertBrowser(String url, Intent intent) {
    // A browser launch is recognised by its component class and by the URL in its extra.
    assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(url, intent.getStringExtra(""));
  }
}
