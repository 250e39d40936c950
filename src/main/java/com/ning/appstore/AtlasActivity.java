/*
 * Shows a gallery screen: it styles the system bars, sets up a list with a slide-in animator and
 * an adapter over listmap, then picks an entry of FirstActivity.atlas_api by the position passed
 * in the intent. loadAtlas sends one of two request types, chosen by the entry's type field. On a
 * matching response it reveals the list and floating button with a slide, splits part of the body
 * into pieces and runs one fetch task per piece on its own cached thread pool. The tasks and the
 * button listener get the response callback object, not the activity, as their context.
 */
package com.ning.appstore;

import android.annotation.SuppressLint;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.ShortVideoAdapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityAtlasBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import app.handlers.AtlasClickListener;
import app.handlers.AtlasFetchTask;
import app.handlers.AtlasLinkFetchTask;
import app.handlers.FabListener;
import app.net.StringCodec;
import app.net.UiHelper;
import http.AtlasUrlRequest;
import http.HttpRequest;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    public ShortVideoAdapter shortVideoAdapter;
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @Override
    public void initActivity(Bundle savedInstanceState) {
            // The status bar is made transparent and then given a white colour, and the navigation
            // bar uses light icons; the font colour below depends on night mode.
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.statusBarColor(R.color.white);
            immersionBar.transparentNavigationBar();
            immersionBar.navigationBarDarkIcon(false);
            // Dark status bar font unless the UI mode is exactly night mode with the normal UI type
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
            immersionBar.init();
            binding.back.setOnClickListener(view -> onBackPressed());

        // The first card gets 18 for two of its four corner values and 0 for the other two, so
        // only part of it is rounded; the second card gets 24 on all four.
        UiHelper.applyCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
            // A cache of 9999 keeps nearly every item view bound instead of recycled, so items
            // scrolled back into view are not rebound.
            binding.rv.setItemViewCacheSize(9999);
            shortVideoAdapter = new ShortVideoAdapter(listmap);
            // Item taps are accepted but do nothing.
            shortVideoAdapter.setOnItemClickListener((view, object, position) -> {
            });
        SlideInUpAnimator animator = new SlideInUpAnimator();
        // Newly added rows slide up over 200 ms.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        binding.rv.setAdapter(shortVideoAdapter);
        // Runs last so the adapter and animator are attached before any response can add rows.
        initData();
    }

    private void initData() {
        // With no position extra this falls back to 0, the first entry of atlas_api; a position
        // past the list's end makes the get calls below throw.
        int pos = getIntent().getIntExtra(stringDecrypt("", 25), 0);
        // Arguments in order: base url, type selector, params parsed from a JSON object into a
        // string map, headers parsed the same way after a placeholder is replaced by the encoded
        // intent string, and that intent string itself.
        loadAtlas(String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("", 25))),
                String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("", 25))),
                new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("", 25))), new TypeToken<HashMap<String, String>>(){}.getType()),
                new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("", 25))).replace(stringDecrypt("", 25), StringCodec.encode(getIntent().getStringExtra(stringDecrypt("", 25)))), new TypeToken<HashMap<String, String>>(){}.getType()),
                getIntent().getStringExtra(stringDecrypt("", 25)));
    }

    private void loadAtlas(String url, String typeApi, HashMap<String, String> params, HashMap<String, String> headers, String atlasUrl) {
        if (typeApi.equals(stringDecrypt("", 25))) {
            HttpRequest request = new HttpRequest();
            request.params = params;
            request.headers = headers;
            // The encoded atlas address is appended straight onto the base url; params and headers
            // are passed through unchanged.
            request.url = url + StringCodec.encode(atlasUrl);
            request.enqueue(new AtlasActivity$1(AtlasActivity.this) {
                        @SuppressLint("SimpleDateFormat")
                        @Override
                        public void onSuccess(int code, Object entity) {
                            String body = (String) entity;
                            try {
                                // Nothing changes on screen unless the body contains the marker
                                // text.
                                if (body.contains(stringDecrypt(""))){
                                    // The transition is started before the visibility changes so
                                    // those changes animate as a 400 ms slide from the bottom.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400L));
                                    binding.rv.setVisibility(View.VISIBLE);
                                    binding.fab.setVisibility(View.VISIBLE);
                                    for (String s : UiHelper.substringBetween(body, stringDecrypt(""), "").split(stringDecrypt(""))) {
                                        // Each piece gets its own task, and a new cached pool is
                                        // created for every piece.
                                        Executors.newCachedThreadPool().execute(new AtlasLinkFetchTask(this, s));
                                    }
                                    // The button listener is set only after every task has been
                                    // submitted.
                                    binding.fab.setOnClickListener(new FabListener(1, this));
                                }
                            }catch (Exception e){
                                // Any exception while handling the body is printed and the screen
                                // is left as it was.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }
        if (typeApi.equals(stringDecrypt("", 25))) {
            AtlasUrlRequest request = new AtlasUrlRequest();
            request.params = params;
            request.headers = headers;
            // Unlike the first branch, the url is used as is, with no address appended.
            request.url = url;
            request.enqueue(new AtlasActivity$3(AtlasActivity.this) {
                        @SuppressLint("SimpleDateFormat")
                        @Override
                        public void onSuccess(int code, Object entity) {
                            String body = (String) entity;
                            try {
                                if (body.contains(stringDecrypt(""))){
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400L));
                                    binding.rv.setVisibility(View.VISIBLE);
                                    binding.fab.setVisibility(View.VISIBLE);
                                    for(String s : UiHelper.substringBetween(body, stringDecrypt(""), "").split(stringDecrypt(""))){
                                        // Each task is also given 0 as its third argument.
                                        Executors.newCachedThreadPool().execute(new AtlasFetchTask(this, s, 0));
                                    }
                                    binding.fab.setOnClickListener(new AtlasClickListener(1, this));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
    }

    /**
     * Matches the shape of the adapter's item-click callback but does nothing.
     */
    public static void noOpClick(View view, HashMap<String, Object> item, int position) {
    }

    // Decodes a hex string and undoes the chained XOR obfuscation
    public static String stringDecrypt(String inputHex, int percent) {
        try {
            // Each output byte comes from two hex characters: the high digit is shifted left 4 and
            // ORed with the low one, so digit indexes 3 and 10 give (3 << 4) | 10 = 58.
            byte[] data = new byte[inputHex.length() / 2];
            char[] hexChars = inputHex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int firstDigit = "".indexOf(hexChars[2 * i]);
                int secondDigit = "".indexOf(hexChars[2 * i + 1]);
                data[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            // With percent 25, as every call here passes, the key is 25 ^ 11 = 18.
            byte key = (byte) (percent ^ 11);
            byte firstByte = (byte) (data[0] ^ 0x39);
            data[0] = firstByte;
            for (int i = 1; i < data.length; i++) {
                // Each byte is XORed with the previous decoded byte and the key, so a change in
                // one input byte alters every byte after it.
                firstByte = (byte) (firstByte ^ data[i] ^ key);
                data[i] = firstByte;
            }
            // The bytes are turned into text with the named charset.
            return new String(data, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned instead of being thrown to
            // the caller.
            e.printStackTrace();
            return "";
        }
    }
}
