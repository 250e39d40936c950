/*
 * Fills a banner carousel with pages, one per item: each page gets its card layout, image, title
 * and a click handler. A tap goes from openUrl to launchUrl, which builds an Intent whose action
 * comes from stringDecrypt and whose data is the item's url. stringDecrypt turns a hex string into
 * bytes, then undoes a chained XOR in which each output byte depends on the one before it.
 */
package com.ning.ddrjk.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import model.BannerItem;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int viewType) {
        // The same layout is returned for every viewType, so all pages look alike.
        return R.layout.layout_banner_item;
    }

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        MaterialCardView cardView = holder.findViewById(R.id.content);
        AppCompatImageView iv = holder.findViewById(R.id.icon);
        AppCompatTextView tv = holder.findViewById(R.id.title);

        // Load the banner image at its original size with a 300 ms cross-fade
        Glide.with(iv)
                .load(data.imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .transition(DrawableTransitionOptions.withCrossFade(
                        new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(iv);
        tv.setText(data.title);
        // The lambda captures this page's item, so each card opens its own url.
        cardView.setOnClickListener(v -> openUrl(data, v));
    }

    // Starts an activity for the banner's link
    private static void launchUrl(final BannerItem item, View view) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 0x5a));
        intent.setData(Uri.parse(item.url));
        // The activity is started from the tapped view's context.
        view.getContext().startActivity(intent);
    }

    // Decodes a hex string and undoes the chained XOR; returns "" on failure
    public static String stringDecrypt(String hex_payload, int key ) {

        String text = "";
        byte decryptedByte = 0;

        try {
            // The key is XORed with 0x0f before use, so a key of 0x5a becomes 0x55.
            key = key ^ 0x000f;
            // Two hex digits make one byte, so any odd trailing character is ignored.
            int character_count = hex_payload.length() / 2;
            char[] string_array = hex_payload.toCharArray();
            byte[] bytes_array = new byte[character_count];

            // Decode the hex representation
            for (int i = 0, k = 0; i < character_count; i++, k += 2) {
                byte high_bits = (byte) ("".indexOf(string_array[k]) << 4);
                byte low_bits = (byte) "".indexOf(string_array[k + 1]);
                bytes_array[i] = (byte) (high_bits | low_bits);
            }

            // Decrypt first byte with a fixed mask
            decryptedByte = (byte) (0x005a ^ bytes_array[0]);
            // The first byte is XORed with a fixed 0x5a rather than with the key.
            bytes_array[0] = decryptedByte;

            // Decrypt other bytes afterwards
            for (int i = 1; i < bytes_array.length; i++) {
                // Each byte is XORed with the previous decoded byte and the key; with key 0x55,
                // raw bytes 0x10, 0x20 decode to 0x4a, then 0x4a^0x20^0x55 = 0x3f.
                decryptedByte = (byte) (decryptedByte ^ bytes_array[i] ^ key);
                bytes_array[i] =  decryptedByte;
            }

            // The decoded bytes are read as UTF-8.
            text = new String(bytes_array, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Public entry point for the card click; it only forwards to launchUrl.
     */
    public static void openUrl(BannerItem item, View view) {
        launchUrl(item, view);
    }
}
