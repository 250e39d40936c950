/*
 * Drives the launcher (FirstActivity) and the main screen (MainActivity) through AppTest's
 * helpers. It covers the launcher's config request and its callback, the splash screen's click
 * targets, the main screen's pager and bottom navigation, and the announcement dialog and bottom
 * sheet that MainActivity shows from its intent extras. The tests share static state:
 * FirstActivity's lists and its config map, and the single UiHelper.currentDialog slot. splash()
 * and shadowNext are reused to set up a splash screen and to take, one at a time, the intents an
 * activity has started.
 */
package com.ning.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.ddrjk.databinding.ActivityMainBinding;

import org.junit.Test;

import app.handlers.IndexedClickListener;
import app.handlers.MultiClickListener;
import app.net.UiHelper;

/** The launcher fetches the config and opens the main screen, which shows its pages, announcement and sheet. */
public class StartChainTest extends AppTest {
  /**
   * A config reply; as the next test shows, feeding it to the callback leaves one row in each of
   * lanzou, banner and homeTools, whose value is "x".
   */
  static final String CONFIG = "{\"\":{\"\":{\"\":\"{\\\"\\\":[{\\\"\\\":\\\"x\\\"}]}\"}}}";

  @Test
  public void launcherFetchesConfigThenOpensMainWithoutExtrasOnFailure() throws Exception {
    // The progress dialog is up as soon as setup returns, before any reply has arrived.
    FirstActivity activity = start(FirstActivity.class);
    assertNotNull(UiHelper.currentDialog);
    // peek leaves the intent queued, so shadowNext on the next line still finds it.
    TestServer.idleUntil(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowNext(activity);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // On a failed request the main screen gets no extras, so it has no announcement to show.
    assertNull(next.getStringExtra("alertTitle"));
    assertFalse(UiHelper.currentDialog.isShowing());
  }

  @Test
  public void configFillsListsAndSplashImageOpensMainWithExtras() {
    FirstActivity activity = splash();
    // Calling onSuccess directly on the main thread skips the network, so the lists are filled
    // before the next assertion.
    new FirstActivity$1(activity).onSuccess(200, CONFIG);
    assertEquals(1, FirstActivity.lanzou.size());
    assertEquals(1, FirstActivity.banner.size());
    assertEquals("x", FirstActivity.homeTools.get(0).get(""));
    // One hidden key cannot be both a list and the countdown number: the fallback opens the main screen.
    assertEquals(MainActivity.class.getName(), shadowNext(activity).getComponent().getClassName());

    // Tapping the splash image starts the main screen again, this time with the list's toString
    // form as both alertTitle and callback.
    click(activity.binding.image);
    Intent withExtras = shadowNext(activity);
    assertEquals("[{=x}]", withExtras.getStringExtra("alertTitle"));
    assertEquals("[{=x}]", withExtras.getStringExtra("callback"));
    // The progress dialog that splash() showed is still up, because no main screen has been built
    // in this test to dismiss it.
    assertTrue(UiHelper.currentDialog.isShowing());
    // The enter button and its countdown are not reached.
    assertFalse(activity.binding.materialbutton1.hasOnClickListeners());
  }

  @Test
  public void skipCancelsTimerAndAdLinkOpensConfiguredAddress() {
    FirstActivity activity = splash();
    FirstActivity$1 callback = new FirstActivity$1(activity);
    // Index 0 with this callback acts as the skip: it starts the main screen at once.
    new IndexedClickListener(0, callback).onClick(activity.binding.image);
    assertEquals(MainActivity.class.getName(), shadowNext(activity).getComponent().getClassName());

    // The ad link is read from the shared config map at click time, so putting it after the
    // callback was made still takes effect.
    FirstActivity.config.put("", "http://x");
    new MultiClickListener(1, callback).onClick(activity.binding.image);
    // The ad click starts a view intent whose data is the configured address.
    Intent ad = shadowNext(activity);
    assertEquals("", ad.getAction());
    assertEquals("http://x", ad.getDataString());
  }

  @Test
  public void mainDismissesSplashProgressAndHostsFourPages() {
    FirstActivity splash = splash();
    UiHelper.showProgressDialog(splash);
    // Building the main screen dismisses whatever dialog UiHelper.currentDialog holds, even one
    // another activity showed, because that slot is static.
    MainActivity main = start(MainActivity.class);
    assertFalse(UiHelper.currentDialog.isShowing());
    ActivityMainBinding binding = main.binding;
    assertEquals(4, binding.viewpager.getAdapter().getItemCount());
    // Selecting the fourth menu item (index 3) must move the pager to page 3; the change is
    // posted, hence idle() before the check.
    binding.bottomNavigation.setSelectedItemId(binding.bottomNavigation.getMenu().getItem(3).getItemId());
    idle();
    assertEquals(3, binding.viewpager.getCurrentItem());
  }

  @Test
  public void announcementOpensLinkAndCloses() {
    // With alertTitle and alertMessage set, the main screen opens an AlertDialog; linkUrl is the
    // address its positive button opens.
    MainActivity main = start(MainActivity.class, new Intent()
        .setClassName("com.ning.appstore", MainActivity.class.getName())
        .putExtra("alertTitle", "t").putExtra("alertMessage", "m").putExtra("linkUrl", "http://x"));
    AlertDialog alert = (AlertDialog) lastDialog();
    assertTrue(alert.isShowing());
    click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals("http://x", shadowNext(main).getDataString());
    // The negative button only closes the dialog.
    click(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(alert.isShowing());
  }

  @Test
  public void informSheetButtonsOpenTheirLinks() {
    // Put before start(), so the value is in place while the screen is being created and shows its
    // sheet.
    FirstActivity.config.put("", "go");
    MainActivity main = start(MainActivity.class, new Intent()
        .setClassName("com.ning.appstore", MainActivity.class.getName())
        .putExtra("guanggao", "http://ad").putExtra("linkUrl", "http://link")
        .putExtra("installUrl", "http://install").putExtra("callback", "http://cb"));
    BottomSheetDialog sheet = (BottomSheetDialog) lastDialog();
    assertTrue(sheet.isShowing());
    // Buttons 1 to 3 open linkUrl, installUrl and callback in that order; each click's intent is
    // taken off the queue before the next click.
    String[] expected = {"http://link", "http://install", "http://cb"};
    int[] ids = {R.id.button1, R.id.button2, R.id.button3};
    for (int i = 0; i < 3; i++) {
      View button = sheet.findViewById(ids[i]);
      assertEquals(View.VISIBLE, button.getVisibility());
      click(button);
      assertEquals(expected[i], shadowNext(main).getDataString());
    }
    // The sheet's image opens the guanggao address.
    click(sheet.findViewById(R.id.image));
    assertEquals("http://ad", shadowNext(main).getDataString());
  }

  static Intent shadowNext(android.app.Activity activity) {
    // Takes and removes the oldest queued started intent; null when none is left.
    return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
  }

  /** The splash screen after its own config request has failed (that is the launcher test's part). */
  static FirstActivity splash() {
    FirstActivity activity = start(FirstActivity.class);
    // Drops the starts queued during launch, so a test's shadowNext sees only the intents that its
    // own actions cause.
    org.robolectric.Shadows.shadowOf(activity).clearNextStartedActivities();
    // Puts up the progress dialog the launcher shows, so tests can check which step dismisses it.
    UiHelper.showProgressDialog(activity);
    return activity;
  }
}
