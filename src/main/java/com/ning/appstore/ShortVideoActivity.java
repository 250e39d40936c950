/*
 * Shows short video results in a RecyclerView. The intent's int extra picks one configuration from
 * FirstActivity.shortvideo_api, which supplies the address, method, headers and parameters for the
 * request. The method value decides whether an HttpRequest or an AtlasUrlRequest is sent. On
 * success, the body is split into items, and each item is handed to its own fetch task on a
 * background pool. listmap is the list backing shortVideoAdapter.
 */
package com.ning.appstore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.ShortVideoAdapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityShortVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.handlers.ActionClickListener2;
import app.handlers.AtlasFetchTask;
import app.handlers.ShortVideoFetchTask;
import http.AtlasUrlRequest;
import http.HttpRequest;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.StringCodec;
import app.net.UiHelper;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
    public ShortVideoAdapter shortVideoAdapter;
    private ArrayList<HashMap<String, Object>> listmap;

    public ShortVideoActivity() {
        this.listmap = new ArrayList<>();
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.back.setOnClickListener(new ActionClickListener2(3, this));
        UiHelper.applyCardCorners(this.context, this.binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(this.context, this.binding.cardTwo, 24, 24, 24, 24);
        // A cache size of 9999 keeps nearly every off-screen row view cached instead of rebinding
        // it when it scrolls back into view.
        this.binding.rv.setItemViewCacheSize(9999);
        this.shortVideoAdapter = new ShortVideoAdapter(this.listmap);
        // Item clicks are accepted but do nothing.
        this.shortVideoAdapter.setOnItemClickListener((view, hashMap, i) -> {
        });
        SlideInUpAnimator slideInUpAnimator = new SlideInUpAnimator();
        // Newly added rows slide up over 200 ms, which animates rows as items are added to the
        // list.
        slideInUpAnimator.setAddDuration(200L);
        this.binding.rv.setItemAnimator(slideInUpAnimator);
        this.binding.rv.setAdapter(this.shortVideoAdapter);
        initData();
    }

    private void initData() {
        // If the extra is missing, index 0 is used, so the first configuration in shortvideo_api
        // is chosen.
        int index = getIntent().getIntExtra(stringDecrypt("", 70), 0);
        getVideoUrl(
                String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 70))),
                String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 70))),
                new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 70))), new TypeToken<HashMap<String, String>>() {
                }.getType()),
                new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 70))).replace(stringDecrypt("", 70), StringCodec.encode(getIntent().getStringExtra(stringDecrypt("", 70)))), new TypeToken<HashMap<String, String>>() {
                }.getType()),
                getIntent().getStringExtra(stringDecrypt("", 70)));
    }

    private void getVideoUrl(String apiUrl, String method, HashMap<String, String> headers, HashMap<String, String> params, final String query) {
        // The two branches are separate ifs, each compared to its own decoded constant, so a
        // method string matching neither sends no request.
        if (method.equals(stringDecrypt("", 70))) {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.headers = headers;
            httpRequest.params = params;
            // This branch appends the encoded query to the address. The Atlas branch sends the
            // address unchanged, so the query reaches it only through params.
            httpRequest.url = apiUrl + StringCodec.encode(query);
            httpRequest.enqueue(new ShortVideoActivity$1(ShortVideoActivity.this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(int requestCode, Object response) {
                    String body = (String) response;
                    try {
                        if (body.contains(decodeString(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            // A new cached thread pool is created for each split item, and each
                            // task receives this callback instance.
                            for (String item : UiHelper.substringBetween(body, decodeString(""), "").split(decodeString(""))) {
                                Executors.newCachedThreadPool().execute(new ShortVideoFetchTask(this, item));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failures are ignored, and the list stays hidden or unchanged.
                @Override
                public void onFailure(Exception e) {
                }
            });
        }
        if (method.equals(stringDecrypt("", 70))) {
            AtlasUrlRequest atlasUrlRequest = new AtlasUrlRequest();
            atlasUrlRequest.headers = headers;
            atlasUrlRequest.params = params;
            atlasUrlRequest.url = apiUrl;
            atlasUrlRequest.enqueue(new ShortVideoActivity$3(ShortVideoActivity.this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(int requestCode, Object response) {
                    String body = (String) response;
                    try {
                        if (body.contains(decodeString(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            for (String item : UiHelper.substringBetween(body, decodeString(""), "").split(decodeString(""))) {
                                // Mirrors the HTTP branch but runs an AtlasFetchTask for each
                                // item.
                                Executors.newCachedThreadPool().execute(new AtlasFetchTask(this, item, 1));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public static String stringDecrypt(String data, int key) {
        try {
            int byteCount = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[byteCount];
            for (int index = 0; index < byteCount; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[charIndex]) << 4) | "".indexOf(chars[charIndex + 1]));
            }
            // Works like SearchAppActivity.stringDecrypt, except that the mask is key ^ 112 (54
            // for key 70) and the first byte is XORed with 39.
            byte mask = (byte) (key ^ 112);
            byte previous = (byte) (bytes[0] ^ 39);
            bytes[0] = previous;
            for (int index = 1; index < byteCount; index++) {
                byte current = (byte) ((bytes[index] ^ previous) ^ mask);
                bytes[index] = current;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onItemClick(View view, HashMap map, int position) {
    }

    /**
     * A static entry point that forwards to the private back handler, which calls onBackPressed.
     */
    public static void onBackClick(ShortVideoActivity activity, View view) {
        activity.handleBackClick(view);
    }
}
