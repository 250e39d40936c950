/*
 * Base for Robolectric tests of the app's screens, with helpers that drive screens the way the app
 * does. Before each test it replaces FirstActivity's static config and lists with empty ones,
 * since statics outlive a single test. The helpers start or host screens, click views, lay out
 * lists to reach their rows, build row maps and collect adapter notifications. After each action
 * they run the paused main looper, where posted work such as request callbacks waits.
 */
package com.ning.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.UiHelper;

/** Starts screens as the app joins them; each test begins with the config a fresh start has. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  @Before
  public void freshConfig() {
    FirstActivity.config = new HashMap<>();
    FirstActivity.inform = new ArrayList<>();
    FirstActivity.fourItem = new ArrayList<>();
    FirstActivity.shortvideo_api = new ArrayList<>();
    FirstActivity.atlas_api = new ArrayList<>();
    FirstActivity.lanzou = new ArrayList<>();
    FirstActivity.task = new ArrayList<>();
    FirstActivity.find = new ArrayList<>();
    FirstActivity.app_top = new ArrayList<>();
    FirstActivity.banner = new ArrayList<>();
    FirstActivity.homeTools = new ArrayList<>();
    // Cleared so that a dialog left by an earlier test can't answer for this one.
    UiHelper.currentDialog = null;
  }

  static void idle() {
    // Runs every task queued on the main looper, such as the callbacks HttpRequest posts there;
    // without this they never run.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static <T extends Activity> T start(Class<T> type, Intent intent) {
    // setup takes the activity through create, start and resume.
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  static <T extends Activity> T start(Class<T> type) {
    return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
  }

  /** Hosts a page in a plain activity, as the pager would, and resumes it. */
  static <F extends Fragment> F host(F fragment) {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow adds the page at once rather than on a later loop.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    idle();
    return fragment;
  }

  static void click(View view) {
    view.performClick();
    idle();
  }

  static Intent nextStarted() {
    // Each call takes the next recorded start off the queue and returns null once none are left.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  static Dialog lastDialog() {
    return ShadowDialog.getLatestDialog();
  }

  static String key(Intent intent) {
    // Explicit intents give their class's short name, implicit ones their action.
    return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
  }

  /** The row view at a position of a list, laid out. */
  static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
    // Without a measure and a layout the list has made no rows, and the holder lookup returns
    // null; a row beyond the 1920-pixel height is null as well.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static HashMap<String, Object> row(Object value) {
    HashMap<String, Object> map = new HashMap<>();
    // One entry only, so rows("a", "b") gives two single-entry rows.
    map.put("", value);
    return map;
  }

  static ArrayList<HashMap<String, Object>> rows(Object... values) {
    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    for (Object value : values) {
      list.add(row(value));
    }
    return list;
  }

  /** Records how a list's adapter reports its changes: "inserted 2+1" or "changed 2+1". */
  static List<String> changes(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
    // The list fills as the adapter notifies: notifyItemRangeInserted(20, 10) adds "inserted
    // 20+10"; removals and moves are not recorded.
    List<String> changes = new ArrayList<>();
    adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeInserted(int start, int count) {
        changes.add("inserted " + start + "+" + count);
      }

      @Override public void onItemRangeChanged(int start, int count) {
        changes.add("changed " + start + "+" + count);
      }
    });
    return changes;
  }

  static int childCount(ViewGroup group) {
    return group.getChildCount();
  }
}
