/*
 * Handles the reply to the splash screen's config request by turning the body into a string-keyed
 * map and storing it in FirstActivity's static fields. A body containing the marker is unwrapped
 * through three nested JSON layers; any other body is decrypted with CryptoUtil first. applyConfig
 * then copies several lists out of that map, loads the cover image, fills the name and date views,
 * starts the countdown and wires the image and the button to open MainActivity. Parse failures and
 * onFailure share one retry rule: they raise FirstActivity.tries and then either request the next
 * URL or open MainActivity with no extras.
 */
package com.ning.appstore;

import android.content.Intent;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.net.ResponseCallback;
import app.net.UiHelper;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import crypto.CryptoUtil;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class FirstActivity$1 extends ResponseCallback {
    /**
     * Back reference to the activity that created this callback; every handler reads and writes
     * that activity's fields through it.
     */
    public final FirstActivity this$0;

    /**
     * The progress dialog is dismissed first, so it is gone whether parsing succeeds or falls into
     * the catch block.
     */
    public final void applyConfig(String body) {
        FirstActivity activity = this$0;
        UiHelper.currentDialog.dismiss();
        try {
            // A body containing the marker string is read as plain nested JSON; any other body is
            // treated as ciphertext and decrypted before parsing.
            if (body.contains(stringDecrypt(""))) {
                HashMap<String, Object> map = new Gson()
                        .fromJson(body, new HashMapTypeToken().getType());
                // Each layer is taken out with get, written back to JSON and parsed again with the
                // next token. A missing key gives null here, and the next get then throws a
                // NullPointerException, which the catch treats as a failed attempt.
                HashMap<String, Object> map1 = new Gson()
                        .fromJson(new Gson().toJson(map.get(stringDecrypt(""))),
                                new MapTypeTokenC().getType());
                HashMap<String, Object> map2 = new Gson()
                        .fromJson(new Gson().toJson(map1.get(stringDecrypt(""))),
                                new ObjectMapTypeToken().getType());
                // The innermost value is read with String.valueOf rather than toJson, so it must
                // itself hold JSON text; parsing that text yields the config map.
                FirstActivity.config = new Gson()
                        .fromJson(String.valueOf(map2.get(stringDecrypt(""))),
                                new MapTypeTokenB().getType());
            } else {
                // The UnsupportedEncodingException caught below can only come from
                // CryptoUtil.decrypt, because stringDecrypt catches its own exceptions.
                FirstActivity.config = new Gson().fromJson(
                        CryptoUtil.decrypt(body, stringDecrypt(""), stringDecrypt("")),
                        new MapTypeTokenA().getType());
            }

            // Each section list is copied out of config the same way: the value is serialized back
            // to JSON and parsed with its own type token. Other screens, such as LanzouActivity,
            // then read these static lists directly. A key absent from config leaves the list null
            // rather than empty.
            FirstActivity.inform =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenF().getType());

            FirstActivity.fourItem =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenD().getType());

            FirstActivity.find =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenH().getType());

            FirstActivity.task =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new ListOfMapTypeToken().getType());

            FirstActivity.banner =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenA().getType());

            FirstActivity.app_top =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenJ().getType());

            FirstActivity.lanzou =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenB().getType());

            FirstActivity.homeTools =
              new Gson()
                  .fromJson(
						new Gson().toJson(FirstActivity.config.get(stringDecrypt(""))),
						new MapListTypeTokenE().getType());

            // Starting the delayed transition before the views change lets the image, text and
            // button updates below animate over 400 ms.
            TransitionManager.beginDelayedTransition(
				activity.binding.getRoot(),
				new AutoTransition()
				   .setDuration(400L));  //设置过渡动画效果
            // Loads the cover image from a URL in config at immediate priority, with a 300 ms
            // cross-fade.
            Glide.with(activity.context)
               .load(String.valueOf(FirstActivity.config.get(stringDecrypt(""))))
               .fitCenter()
               .priority(Priority.IMMEDIATE)
               .transition(
				 DrawableTransitionOptions.with(
					new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
               .into(activity.binding.image);
            // The image click and the button click build the same Intent from six config values.
            // String.valueOf turns a missing key into the text "null" rather than throwing.
            activity.binding.image.setOnClickListener(
              v
				-> {
				  UiHelper.showProgressDialog(activity.context);
				  activity.startActivity(
					  new Intent(activity.context, MainActivity.class)
					   .putExtra("alertTitle",
						String.valueOf(
						  FirstActivity.config.get(stringDecrypt(""))))
					   .putExtra("alertMessage",
						String.valueOf(
						  FirstActivity.config.get(stringDecrypt(""))))
					   .putExtra("guanggao",
						String.valueOf(
						  FirstActivity.config.get(stringDecrypt(""))))
                       .putExtra(
						 "linkUrl", String.valueOf(FirstActivity.config.get(
							  stringDecrypt(""))))
                       .putExtra(
						 "installUrl", String.valueOf(FirstActivity.config.get(
							  stringDecrypt(""))))
                       .putExtra(
						 "callback", String.valueOf(FirstActivity.config.get(
							  stringDecrypt("")))));
				});
            activity.binding.name.setText(String.valueOf(
									   FirstActivity.config.get(stringDecrypt(""))));
            activity.binding.date.setText(String.valueOf(FirstActivity.config.get(stringDecrypt(""))));

            // duration must parse as an int. A missing or non-numeric value throws
            // NumberFormatException and takes the retry path, even though the views above have
            // already been updated.
            activity.duration = Integer.parseInt(
						 String.valueOf(FirstActivity.config.get(stringDecrypt(""))));
            // The countdown starts only after a successful parse: the first tick comes one second
            // from now, and later ticks follow one second apart.
            activity.timer.schedule(activity.timerTask, 1000L, 1000L);

            activity.binding.materialbutton1.setOnClickListener(
                  v -> {
                    UiHelper.showProgressDialog(activity.context);
                    activity.startActivity(
						new Intent(activity.context, MainActivity.class)
						 .putExtra("alertTitle", String.valueOf(
									 FirstActivity.config.get(stringDecrypt(""))))
						 .putExtra("alertMessage", String.valueOf(
									 FirstActivity.config.get(stringDecrypt(""))))
						 .putExtra("guanggao",
							  String.valueOf(
							FirstActivity.config.get(stringDecrypt(""))))
                         .putExtra(
						   "linkUrl", String.valueOf(FirstActivity.config.get(
								stringDecrypt(""))))
                         .putExtra(
						   "installUrl", String.valueOf(FirstActivity.config.get(
								stringDecrypt(""))))
                         .putExtra(
						   "callback", String.valueOf(FirstActivity.config.get(
								stringDecrypt("")))));
                  });

      } catch (JsonParseException | NullPointerException | NumberFormatException
		| UnsupportedEncodingException e) {
        e.printStackTrace();
        // Any parse failure counts as a failed URL. With MAX_TRIES at 1, the first failure sets
        // tries to 1, which meets the limit, so MainActivity opens without extras. With a higher
        // limit, the next entry of urls is requested and the toast shows attempt number tries + 1.
        activity.tries++;
        if (activity.tries >= activity.MAX_TRIES) {
          UiHelper.currentDialog.dismiss();
          activity.startActivity(new Intent(activity.context, MainActivity.class));
        } else {
          activity.makeHttpRequest(activity.urls[activity.tries]);
          Toast.makeText(activity.context,
                         stringDecrypt("") + (activity.tries + 1),
                         Toast.LENGTH_SHORT)
            .show();
        }
      }
    }

    public FirstActivity$1(FirstActivity activity) {
		super(1);
		this$0 = activity;
	}

	/**
	 * Turns pairs of characters into bytes. The position of each character in key_str gives a
	 * 4-bit value, and the first character of a pair forms the high half. A character missing from
	 * key_str yields -1, which sets its half to all ones, or the whole byte when it is the low
	 * character. The first byte is then XORed with 17, and each later byte becomes the previous
	 * result XOR itself XOR 17. Any exception is printed and an empty string is returned.
	 */
	public static String stringDecrypt(String sname) {
        try {
            String key_str = "";
            // An odd trailing character is ignored; for example, a 7-character input gives 3
            // bytes.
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
            byte bt_bs = (byte)17;
            byte bt_last = (byte) (b[0] ^ bt_bs);
            b[0] = bt_last;
            for (int j = 1; j < len; j++) {
                // Because of the chaining, one wrong pair changes every byte after it.
                bt_last = (byte) (bt_last ^ b[j] ^ bt_bs);
                b[j] = bt_last;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

	@Override public final void onSuccess(int statusCode, Object responseObject) {
      // The callback must deliver the body as a String for this cast to succeed.
      applyConfig((String)responseObject); //处理获取的值
    }
    /**
     * A request failure takes the same retry path as a parse failure in applyConfig, except that
     * no stack trace is printed. The dialog is dismissed only when giving up.
     */
    @Override public final void onFailure(Exception e) {
	  FirstActivity activity = this$0;
	  activity.tries++;
      if (activity.tries >= activity.MAX_TRIES) {
        UiHelper.currentDialog.dismiss();
        activity.startActivity(new Intent(activity.context, MainActivity.class));
      } else {
        activity.makeHttpRequest(activity.urls[activity.tries]);
        Toast.makeText(activity.context, stringDecrypt("") + (activity.tries + 1),
                       Toast.LENGTH_SHORT)
          .show();
      }
    }
  }
