/*
 * Binds a list of switchable entries, each showing two map values as name and content, coloured
 * from the current theme. setSelection records an index and asks for every row to be rebound. The
 * map keys come from stringDecrypt with one key argument.
 */
package com.ning.ddrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ning.appstore.R;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeUtil;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Selected row index, 0 until setSelection changes it.
     */
    private int selected = 0;

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> dataArray) {
        super(dataArray);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataYuan) {
        // The position doubles as the view type, so every row has a distinct type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemSwitchListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> dataYuan, final int position, int viewType, ArrayList<HashMap<String, Object>> dataArray) {


        ItemSwitchListBinding b = (ItemSwitchListBinding) binding;
        b.name.setText(String.valueOf(dataYuan.get(stringDecrypt("", 25))));
        b.content.setText(String.valueOf(dataYuan.get(stringDecrypt("", 25))));
        // The card background and both text colours come from ThemeUtil, which is given a theme
        // attribute and a colour resource; both text views get the same colour, and every row gets
        // the same colours.
        b.getRoot().setCardBackgroundColor(ThemeUtil.getAttrColor(context, R.attr.allBackground, R.color.colorGreen));
        b.name.setTextColor(ThemeUtil.getAttrColor(context, R.attr.allTextNormal, R.color.colorWhite));
        b.content.setTextColor(ThemeUtil.getAttrColor(context, R.attr.allTextNormal, R.color.colorWhite));
    }

    @SuppressLint("\u004E\u006F\u0074\u0069\u0066\u0079\u0044\u0061\u0074\u0061\u0053\u0065\u0074\u0043\u0068\u0061\u006E\u0067\u0065\u0064")
    public void setSelection(int index) {
        // Stores the index first, then notifyDataSetChanged makes every visible row rebind,
        // because no single changed position is reported.
        this.selected = index;
        notifyDataSetChanged();
    }

    /**
     * Decodes a hex-encoded string that is XOR-chained with the given key.
     *
     * @param str encoded text
     * @param key decoding key
     * @return decoded text, or an empty string on failure
     */
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bts = new byte[str.length() / 2];
            for (int i = 0; i < bts.length; i++) {
                bts[i] = (byte) (("".indexOf(str.toCharArray()[2 * i]) << 4) | "".indexOf(str.toCharArray()[2 * i + 1]));
            }
            byte[] b = new byte[bts.length];
            // Key 25 gives k = 0x19 ^ 0x13 = 0x0a.
            byte k = (byte) (key ^ 0x13);
            b[0] = (byte) (bts[0] ^ 0x5b);
            for (int i = 1; i < b.length; i++) {
                // Each byte is XORed with the previous output byte and k, so an error early in the
                // input carries through to the end.
                b[i] = (byte) (b[i - 1] ^ bts[i] ^ k);
            }
            return new String(b, "");
        } catch (Exception ex) {
            // Errors are printed and an empty string is returned.
            ex.printStackTrace();
            return "";
        }
    }
}
