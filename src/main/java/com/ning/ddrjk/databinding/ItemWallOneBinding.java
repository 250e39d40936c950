/*
 * Binds the item_wall_one layout, whose root is a MaterialCardView holding an image view, to typed
 * fields. Both inflate overloads end in bind, which looks up the image child, fails with a named
 * error if it is absent, and builds the holder. The stringDecrypt helper turns a character-pair
 * string into bytes through an XOR chain and supplies the prefix of that error message.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemWallOneBinding implements ViewBinding {
  /**
   * Same object as cardview1, since bind casts the one root view for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemWallOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root layout params without attaching it, so attachment
    // happens once, on the next lines.
    View root = inflater.inflate(com.ning.appstore.R.layout.item_wall_one, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallOneBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a MaterialCardView.
    MaterialCardView cardview1 = (MaterialCardView) rootView;

    // Searches the root's descendants, not the root itself.
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      // The full resource name is appended so the exception says which view is missing.
      String missingId = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException(stringDecrypt("",95).concat(missingId));
    }

    return new ItemWallOneBinding((MaterialCardView) rootView, cardview1, image);
  }
  // Decodes pairs of alphabet characters into bytes, then XOR-chains them with a key derived from keyIn.
  public static String stringDecrypt(String stringIn, int keyIn) {
    String highAlphabet = "";
    String lowAlphabet = "";
    String charsetName = "";
    try {
        // Two characters make one byte, so 6 characters give 3 bytes, and an odd last character is
        // ignored.
        int length = stringIn.length()/2;
        char[] bytes = stringIn.toCharArray();
        byte[] key = new byte[length];
        for (int i = 0; i < length; i++) {
            // A character missing from its alphabet gives -1, which sets all the bits of that
            // byte.
            int iKey = highAlphabet.indexOf(bytes[i*2])<<4;
            key[i] = (byte) (iKey | lowAlphabet.indexOf(bytes[i*2+1]));
        }
        byte[] data = key;
        // Only the low 8 bits count; for the call with 95 this is 0x5F ^ 0x2E = 0x71.
        byte key2 = (byte) (keyIn ^ 0x2e);
        // The first byte uses a fixed mask instead of key2; data aliases key, so decoding is in
        // place.
        byte tmp = (byte) (data[0] ^ 0x3a);
        data[0] = tmp;
        for (int i = 1; i < length; i++) { 
            // Each output is the previous output ^ input ^ key2, so changing one input byte flips
            // every output after it.
            tmp = (byte) (tmp ^ data[i] ^ key2);
            data[i] = tmp;
        } 
      return new String(data, charsetName);
    } catch (Exception e) {
          // Any failure, such as a bad index or charset name, is printed and returns "" instead of
          // throwing.
          e.printStackTrace();
          return "";
      }
  }
}
