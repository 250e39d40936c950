/*
 * Launches FirstActivity under Robolectric, then follows the chain of activities it starts, up to
 * five hops, building each one from its intent. For each hop it idles the main looper and waits
 * until the top activity starts another one. When none is started, it prints the top activity's
 * class and the non-empty texts shown in its window, walking the view tree depth-first.
 */
package com.ning.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host as Android would: the launcher activity first, then each activity
 * it starts, until the app settles. Prints the activity on top and the texts it shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Activity top = Robolectric.buildActivity(FirstActivity.class).setup().get();
    // Five hops cap the chain, so activities that keep starting each other still end; after the
    // fifth, the last one built is printed.
    for (int i = 0; i < 5; i++) {
      Intent next = null;
      // Each hop waits at most 10000 ms of wall time. Idling runs work already posted to the main
      // thread, and the 20 ms sleep gives background threads time to post theirs.
      for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the same start is not followed
        // twice.
        next = shadowOf(top).getNextStartedActivity();
        if (next == null) {
          Thread.sleep(20);
        }
      }
      if (next == null) {
        break;
      }
      Class<? extends Activity> type =
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      // Building with the started intent hands its extras to the new activity, which becomes the
      // top whose starts are awaited next.
      top = Robolectric.buildActivity(type, next).setup().get();
    }
    // One last idle lets work posted during the final setup reach the views before they are
    // printed.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("On top: " + top.getClass().getName());
    print(top.getWindow().getDecorView());
  }

  private static void print(View view) {
    // isShown is false if this view or any ancestor is not visible, so a hidden subtree is skipped
    // whole.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
