/*
 * A splash screen that fetches remote configuration, shows a progress dialog while waiting and
 * counts down on its button. initActivity styles the system bars and cards, then requests urls[0].
 * FirstActivity$1 parses the reply into the public static fields here and starts the timer. Both
 * that callback and makeHttpRequest raise tries to fall back to later URLs. The static lists
 * outlive this activity and are read by other screens.
 */
package com.ning.appstore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityFirstBinding;

import app.net.UiHelper;
import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
  /**
   * Shared parsed configuration, replaced wholesale by FirstActivity$1; until a response arrives,
   * each field holds an empty collection.
   */
  public static HashMap<String, Object> config = new HashMap<>();
  public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> shortvideo_api =
      new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> atlas_api =
      new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> find = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
  public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
  public static ArrayList<String> hotTools = new ArrayList<>();
  /**
   * Seconds shown on the button label. The value is overwritten from config before the timer
   * starts and is post-decremented, so 3 shows as 3, then 2, then 1 on successive ticks.
   */
  public int duration = 3;
  public Timer timer = new Timer();
  TimerTask timerTask = new TimerTask() {
    @Override
    @SuppressLint("")
    public final void run() {
      // Timer runs the task on its own background thread, so the label update has to be posted to
      // the UI thread.
      runOnUiThread(
          () -> {
            binding.materialbutton1.setText(
                stringDecrypt("", 126) + (duration--));
          });
    }
  };
  /**
   * Candidate config URLs in fallback order; tries indexes into this array.
   */
  String[] urls = {
    stringDecrypt("", 126),
    stringDecrypt("", 126),
    stringDecrypt("", 126),
    stringDecrypt("", 126),
    stringDecrypt("", 126)
  };
  /**
   * Number of failures allowed before giving up and opening MainActivity; at 1, only urls[0] is
   * ever requested.
   */
  int MAX_TRIES = 1;
  /*当前尝试的URL的下标*/
  int tries = 0;

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    MaterialButton materialbutton1 = binding.materialbutton1;
    if (materialbutton1 != null) {
      // 将按钮设为标题栏视图
      immersionBar.titleBar(materialbutton1);
    }
    immersionBar.statusBarColor(android.R.color.transparent);
    immersionBar.transparentNavigationBar();
    // uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES. Dark icons and dark status
    // text are therefore used in every configuration except that exact night mode.
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();

    UiHelper.applyCardCorners(
        context, binding.cardOne, 18, 18, 0, 0);
    UiHelper.applyCardCorners(
        context, binding.cardTwo, 24, 24, 24, 24);
    // The callback dismisses this dialog through UiHelper.currentDialog, and it is also dismissed
    // when retries run out.
    UiHelper.showProgressDialog(context);
    //显示加载进度对话框
    makeHttpRequest(urls[0]);
    //开始网络请求
  }

  /**
   * Sends the request asynchronously with a new FirstActivity$1. Only exceptions thrown while
   * building or enqueuing the request are caught here, and they follow the same retry rule as the
   * callback's failures.
   */
  public void makeHttpRequest(String url) {
    try {
      HttpRequest request = new HttpRequest();
      request.url = url;
      request.enqueue(new FirstActivity$1(this));
    } catch (Exception e) {
      e.printStackTrace();
      tries++;
      if (tries >= MAX_TRIES) {
        // 已经尝试了所有的url
        UiHelper.currentDialog.dismiss();
        startActivity(
            new Intent(context, MainActivity.class));
      } else {
        // 继续尝试下一个url
        makeHttpRequest(urls[tries]);
        Toast.makeText(context,
            stringDecrypt("", 126) + (tries + 1),
            Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  /**
   * Uses the same pair-to-byte decoding as FirstActivity$1.stringDecrypt, with different
   * constants. The first byte is XORed with 54, and the chaining byte is key XOR 27, which is 101
   * for the key 126 used here.
   */
  public static String stringDecrypt(String sname, int key) {
    try {
      String key_str = "";
      int len = (sname.length() / 2);
      byte[] b = new byte[len];
      char[] chars = sname.toCharArray();
      int pos = 0;
      for (int i = 0; i < len; i++) {
        pos = i << 1;
        char h = chars[pos], l = chars[pos + 1];
        int iH = (key_str.indexOf(h)) << 4;
        int iL = key_str.indexOf(l);
        b[i] = (byte) (iH | iL);
      }
      byte bt_bs = (byte) (key ^ 27);
      byte bt_last = (byte) (b[0] ^ 54);
      b[0] = bt_last;
      for (int j = 1; j < len; j++) {
        bt_last = (byte) (bt_last ^ b[j] ^ bt_bs);
        b[j] = bt_last;
      }
      return new String(b, "");
    } catch (Exception e) {
      e.printStackTrace();
    } return "";
  }
}
