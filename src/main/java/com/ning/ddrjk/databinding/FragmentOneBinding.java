/*
 * Gives typed access to twenty-three child views of the fragment_one layout, whose root is a
 * CoordinatorLayout. The two inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each child id in a fixed order and either builds the binding from all of them or throws
 * an exception naming the first id it could not find. getRoot returns the root passed to bind, and
 * stringDecrypt produces the prefix of that exception's message.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.ning.appstore.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentOneBinding implements ViewBinding {
    /**
     * Every view field is final and set once by the constructor, so it keeps pointing at the view
     * found when bind ran.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * The declared type fixes the cast in bind, so the view carrying R.id.banner must be a
     * BannerViewPager or a subclass of it.
     */
    @NonNull
    public final BannerViewPager banner;
    @NonNull
    public final ConstraintLayout bottom;
    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final MaterialCardView cardTwo;
    /**
     * If the view under R.id.gdtz is not a MarqueeView, bind fails with ClassCastException rather
     * than with its own missing-view exception.
     */
    @NonNull
    public final MarqueeView gdtz;
    @NonNull
    public final LinearLayoutCompat gftz;
    @NonNull
    public final AppCompatImageView gftzZd;
    /**
     * group is required like every other child: if R.id.group is absent, no binding is created at
     * all.
     */
    @NonNull
    public final ChipGroup group;
    @NonNull
    public final AppCompatTextView huashuo;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final MaterialCardView searchCard;
    @NonNull
    public final AppCompatImageView searchHot;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final AppCompatTextView searchText;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView text;
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final LinearLayoutCompat wzsc;
    @NonNull
    public final AppCompatImageView wzscAdd;
    @NonNull
    public final AppCompatImageView wzscZd;
    /**
     * Unlike the child views, the root stays private and is reached only through getRoot, which
     * narrows the return type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The constructor is private and bind is its only caller, so every instance holds views
     * already checked to be non-null; the arguments follow the field order, with rootView first.
     */
    private FragmentOneBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager banner, @NonNull ConstraintLayout bottom, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull MarqueeView gdtz, @NonNull LinearLayoutCompat gftz, @NonNull AppCompatImageView gftzZd, @NonNull ChipGroup group, @NonNull AppCompatTextView huashuo, @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv, @NonNull MaterialCardView searchCard, @NonNull AppCompatImageView searchHot, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView searchText, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView text, @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat wzsc, @NonNull AppCompatImageView wzscAdd, @NonNull AppCompatImageView wzscZd) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.gdtz = gdtz;
        this.gftz = gftz;
        this.gftzZd = gftzZd;
        this.group = group;
        this.huashuo = huashuo;
        this.icon = icon;
        this.iconCard = iconCard;

        this.rv = rv;
        this.searchCard = searchCard;
        this.searchHot = searchHot;
        this.searchIcon = searchIcon;
        this.searchText = searchText;
        this.subtitle = subtitle;
        this.text = text;
        this.title = title;
        this.wzsc = wzsc;
        this.wzscAdd = wzscAdd;
        this.wzscZd = wzscZd;
    }

    @NonNull
    public static FragmentOneBinding bind(@NonNull View view) {
        // id always holds the resource id of the lookup in progress. It is set before each
        // findChildViewById call so the throw at the end can name exactly the view that was
        // missing.
        int id = R.id.appBarLayout;
        // findChildViewById searches the views below view rather than view itself, so each of
        // these ids must belong to a descendant of the root.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            // Lookups run strictly in this order and stop at the first miss. For example, if
            // appBarLayout and banner are found but bottom is not, id stays at R.id.bottom and no
            // later id is searched.
            id = R.id.banner;
            BannerViewPager banner = (BannerViewPager) ViewBindings.findChildViewById(view, R.id.banner);
            if (banner != null) {
                id = R.id.bottom;
                ConstraintLayout bottom = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom);
                if (bottom != null) {
                    id = R.id.card_one;
                    MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_one);
                    if (cardOne != null) {
                        id = R.id.card_two;
                        MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_two);
                        if (cardTwo != null) {
                            id = R.id.gdtz;
                            MarqueeView gdtz = (MarqueeView) ViewBindings.findChildViewById(view, R.id.gdtz);
                            if (gdtz != null) {
                                id = R.id.gftz;
                                LinearLayoutCompat gftz = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.gftz);
                                if (gftz != null) {
                                    id = R.id.gftz_zd;
                                    AppCompatImageView gftzZd = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.gftz_zd);
                                    if (gftzZd != null) {
                                        id = R.id.group;
                                        ChipGroup group = (ChipGroup) ViewBindings.findChildViewById(view, R.id.group);
                                        if (group != null) {
                                            id = R.id.huashuo;
                                            AppCompatTextView huashuo = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.huashuo);
                                            if (huashuo != null) {
                                                id = R.id.icon;
                                                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
                                                if (icon != null) {
                                                    id = R.id.icon_card;
                                                    MaterialCardView iconCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.icon_card);
                                                    if (iconCard != null) {
                                                        // Because the search is confined to view, R.id.rv
                                                        // resolves only to the RecyclerView inside this
                                                        // hierarchy.
                                                        id = R.id.rv;
                                                        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                                                        if (rv != null) {
                                                            id = R.id.search_card;
                                                            MaterialCardView searchCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.search_card);
                                                            if (searchCard != null) {
                                                                id = R.id.search_hot;
                                                                AppCompatImageView searchHot = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.search_hot);
                                                                if (searchHot != null) {
                                                                    id = R.id.search_icon;
                                                                    AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.search_icon);
                                                                    if (searchIcon != null) {
                                                                        id = R.id.search_text;
                                                                        AppCompatTextView searchText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.search_text);
                                                                        if (searchText != null) {
                                                                            id = R.id.subtitle;
                                                                            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                                                                            if (subtitle != null) {
                                                                                id = R.id.text;
                                                                                AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text);
                                                                                if (text != null) {
                                                                                    id = R.id.title;
                                                                                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                                                                                    if (title != null) {
                                                                                        id = R.id.wzsc;
                                                                                        LinearLayoutCompat wzsc = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.wzsc);
                                                                                        if (wzsc != null) {
                                                                                            id = R.id.wzsc_add;
                                                                                            AppCompatImageView wzscAdd = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wzsc_add);
                                                                                            if (wzscAdd != null) {
                                                                                                // wzsc_zd is the last id in the chain; when this
                                                                                                // lookup starts, all twenty-two earlier views have
                                                                                                // been confirmed present.
                                                                                                id = R.id.wzsc_zd;

                                                                                                AppCompatImageView wzscZd = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wzsc_zd);
                                                                                                if (wzscZd != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // succeeded. The root is cast to CoordinatorLayout,
                                                                                                    // so a layout with a different root type fails here.
                                                                                                    return new FragmentOneBinding((CoordinatorLayout) view, appBarLayout, banner, bottom, cardOne, cardTwo, gdtz, gftz, gftzZd, group, huashuo, icon, iconCard, rv, searchCard, searchHot, searchIcon, searchText, subtitle, text, title, wzsc, wzscAdd, wzscZd);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain falls through the nested blocks to this line. The message is the
        // decoded prefix followed by the full resource name of the id that was missing.
        throw new NullPointerException(stringDecrypt("", 95).concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: the inflater gets the parent only to create the root's
        // layout params. Attaching is done separately below, so bind always receives the inflated
        // root itself.
        View root = inflater.inflate(R.layout.fragment_one, parent, false);
        if (attachToParent) {
            // parent is marked Nullable, but this line needs it whenever attachToParent is true;
            // the one-argument overload passes null together with false.
            parent.addView(root);
        }
        return bind(root);
    }

    // Decodes a hex string and undoes a chained XOR derived from the key.
    public static String stringDecrypt(String str, int key) {
        // All decoding runs inside one try, so any failure, such as a malformed input, ends in the
        // catch below.
        try {
            // Two input characters make one byte, so length is half the string length rounded
            // down, and a trailing odd character is ignored.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character's position in the lookup string, shifted left four bits,
                // forms the high half of the byte; the second character's position supplies the
                // low half through the OR on the next line.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // This class passes key 95, which gives mask 95 ^ 40 = 119. The mask is XORed into
            // every byte after the first.
            byte mask = (byte) (key ^ 40);
            // The first byte is XORed only with the fixed 121 and seeds the chain. Each later
            // output depends on the previous one, so the bytes must be processed left to right.
            byte current = (byte) (bytes[0] ^ 121);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Worked example with mask 119 (0x77): inputs 0x79 and 0x10 give 0x79^0x79 = 0x00,
                // then 0x00^0x10^0x77 = 0x67.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the stack trace is printed and an empty string is returned instead
            // of an error reaching bind.
            return "";
        }
    }
    
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that was passed to bind, which is the object callers
        // use as the fragment's view.
        return this.rootView;
    }
}
