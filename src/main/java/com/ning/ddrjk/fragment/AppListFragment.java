/*
 * Shows a refreshable list that is filled from a fetched web page. A refresh fetches the page at
 * str with the WebView user agent, cuts a script block and a set of request values out of the
 * body, and builds folder rows from the page. It then posts those values to an endpoint through
 * AtlasUrlRequest. Load-more reuses the values stored by the last refresh with pg raised by one,
 * and lowers pg again on failure, so it depends on a refresh having filled those fields first.
 */
package com.ning.ddrjk.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.AtlasUrlRequest;
import http.HttpRequest;
import app.net.ResponseCallback;
import app.net.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Request values cut from the page by loadAppList and sent unchanged by every load-more,
     * except pg, which is the page counter held as a decimal string.
     */
    private String t;
    private String k;
    private String up;
    private String vip;
    private String lx;
    private String fid;
    private String uid;
    private String pg;
    private String rep;
    private String webfoldersign;
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Display rows: the app_top entries first, then the folder rows parsed from the page on each
     * refresh.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Folder rows built from the page; cleared at the start of every refresh so they never pile up
     * across reloads.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * Cleared at the start of every refresh.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Leading rows passed to the constructor and restored from the arguments in onCreate.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Address of the page fetched on refresh and load-more; pieces of it are also cut out to build
     * the endpoint address and one request parameter.
     */
    public String str;
    public int position;

    /**
     * Android re-creates fragments through this no-argument constructor, so it must stay; the
     * values then come from the arguments.
     */
    public AppListFragment() {
    }

    public AppListFragment(String str, int position, ArrayList<HashMap<String, Object>> listmap) {
        this.str = str;
        this.position = position;
        this.app_top = listmap;
        // The Bundle must be set before requireArguments is called, since requireArguments throws
        // when no arguments exist.
        setArguments(new Bundle());
        requireArguments().putString("str", str);
        requireArguments().putInt("position", position);
        // Stored as Serializable, so every value placed in these maps must itself be serializable
        // for the fragment to be saved and restored.
        requireArguments().putSerializable("app_top", listmap);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        str = requireArguments().getString("str");
        position = requireArguments().getInt("position");
        app_top = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("app_top");
    }

    // Decodes an obfuscated string: two alphabet characters per byte, then a chained XOR keyed by i
    public static String stringDecrypt(String s, int i) {
        try {
            // Each byte comes from two input characters, so a trailing odd character is dropped: a
            // 5-character input yields 2 bytes.
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int index = 0; index < len; index++) {
                int pos = index * 2;
                // The first character's position gives the high four bits, and the second's gives
                // the low four.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key depends on the caller's i: i = 94 gives 94 ^ 69 = 27.
            byte key = (byte) (i ^ 0x45);
            byte last = (byte) (bytes[0] ^ 0x20);
            bytes[0] = last;
            for (int index = 1; index < len; index++) {
                // Each byte is combined with the previous decoded byte as well as the key, so
                // every output byte depends on all bytes before it.
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // The large cache keeps the views of nearly all rows alive instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        // Pull-to-refresh discards the list and rebuilds it from the page.
        binding.srl.setOnRefreshListener(refreshLayout -> loadAppList(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            try {
                // pg must hold a number from a finished refresh; if it is null or not numeric,
                // parseInt throws, the catch below handles it, and no request is sent.
                pg = String.valueOf(Integer.parseInt(pg) + 1);
                HttpRequest ht = new HttpRequest();
                ht.url = str;
                // The header name comes from stringDecrypt with key 94, and the value is the
                // WebView default user agent, so the page is requested as the browser would
                // request it.
                ht.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(requireContext()));
                ht.enqueue(new AppListFragmentListener(this, binding) {
                    @Override
                    public void onSuccess(int code, String bodyStr) {
                        try {
                            String js_code = UiHelper.substringBetween(bodyStr, decode(""), decode(""));

                            AtlasUrlRequest aur = new AtlasUrlRequest();
                            // The endpoint address joins decoded pieces around a part cut out of
                            // str.
                            aur.url = decode("") + UiHelper.substringBetween(str, decode(""), decode("")) + decode("");        //接口地址
                            aur.addParam(decode(""), WebSettings.getDefaultUserAgent(context));
                            aur.addParam(decode(""), str);
                            aur.addParam(decode(""), decode("") + UiHelper.substringBetween(str, decode(""), decode("")) + decode(""));
                            //请求参数
                            aur.addData(decode(""), lx);            //请求参数
                            aur.addData(decode(""), fid);            //请求参数
                            aur.addData(decode(""), uid);            //请求参数
                            aur.addData(decode(""), pg);            //请求参数
                            aur.addData(decode(""), rep);            //请求参数
                            aur.addData(decode(""), t);            //请求参数
                            aur.addData(decode(""), k);            //请求参数
                            aur.addData(decode(""), up);            //请求参数
                            aur.addData(decode(""), vip);            //请求参数
                            aur.addData(decode(""), webfoldersign);            //请求参数

                            // The response goes to AppListMoreCallback, which gets this listener.
                            aur.enqueue(new AppListMoreCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Decodes an obfuscated string: two alphabet characters per byte, then a chained XOR
                    public static String decode(String s) {
                        try {
                            int len = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int index = 0; index < len; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            // This uses the same scheme as stringDecrypt, but with the fixed key
                            // 85 and 0x37 on the first byte, so its inputs cannot be read with the
                            // other decoders.
                            byte key = (byte) 85;
                            byte last = (byte) (bytes[0] ^ 0x37);
                            bytes[0] = last;
                            for (int index = 1; index < len; index++) {
                                last = (byte) (last ^ bytes[index] ^ key);
                                bytes[index] = last;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The page number is rolled back, so the next load-more asks for the same
                        // page: pg "3" became "4", and failure sets it back to "3".
                        pg = String.valueOf(Integer.parseInt(pg) - 1);
                        // Passing false tells the layout that the load-more did not succeed.
                        binding.srl.finishLoadMore(false);
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
        // autoRefresh fires the refresh listener above, so the first load goes through
        // loadAppList.
        binding.srl.autoRefresh();
    }

    /**
     * Resets the rows, fetches the page, stores the request values in the fields, adds folder
     * rows, then posts the values to the endpoint.
     */
    private void loadAppList(FragmentAppListBinding binding, RefreshLayout refreshLayout){
        listmap.clear();
        list.clear();
        folder.clear();
        // app_top is added right after clearing, so it always leads the rows while the request
        // runs.
        listmap.addAll(app_top);
        try {
            HttpRequest ht = new HttpRequest();
            ht.url = str;
            ht.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(requireContext()));
            ht.enqueue(new AppListFragmentListener(this, binding) {
                @Override
                public void onSuccess(int code, String bodyStr) {
                    try {
                        String js_code = UiHelper.substringBetween(bodyStr, decode(""), decode(""));
                        // Most values come straight out of the script block cut from the body.
                        lx = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        fid = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        uid = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        // This is a two-step lookup: a name is cut from js_code, a decoded suffix
                        // is added, and the value that follows that text is taken from the whole
                        // body; t and k are found the same way.
                        pg = UiHelper.substringBetween(bodyStr, UiHelper.substringBetween(js_code, decode(""), decode("")) + decode(""), decode(""));
                        rep = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        t = UiHelper.substringBetween(bodyStr, UiHelper.substringBetween(js_code, decode(""), decode("")) + decode(""), decode(""));
                        k = UiHelper.substringBetween(bodyStr, UiHelper.substringBetween(js_code, decode(""), decode("")) + decode(""), decode(""));
                        up = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        vip = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        webfoldersign = UiHelper.substringBetween(js_code, decode(""), decode(""));
                        try {
                            // Folder rows are parsed only when the body contains the decoded
                            // marker; errors here have their own catch, so the endpoint request
                            // below still goes out.
                            if (bodyStr.contains(decode(""))) {
                                String sf = UiHelper.substringBetween(bodyStr, decode(""), "");
                                // One piece per folder; each piece yields a map of three fields
                                // cut from it plus one fixed decoded value.
                                String[] df = sf.split(decode(""));
                                // This guards a block made only of separators, for which split
                                // returns no pieces.
                                if (df.length != 0) {
                                    for (String s : df) {
                                        HashMap<String, Object> ap = new HashMap<>();
                                        ap.put(decode(""), UiHelper.substringBetween(s, decode(""), decode("")));
                                        ap.put(decode(""), UiHelper.substringBetween(s, decode(""), decode("")));
                                        ap.put(decode(""), UiHelper.substringBetween(s, decode(""), decode("")));
                                        ap.put(decode(""), decode(""));
                                        folder.add(ap);
                                    }
                                    // Folders follow the app_top rows in listmap.
                                    listmap.addAll(folder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        AtlasUrlRequest aur = new AtlasUrlRequest();
                        aur.url = decode("") + UiHelper.substringBetween(str, decode(""), decode("")) + decode("");        //接口地址
                        aur.addParam(decode(""), WebSettings.getDefaultUserAgent(context));
                        aur.addParam(decode(""), str);
                        // The third parameter joins decoded pieces around another part cut from
                        // str.
                        aur.addParam(decode(""), decode("") + UiHelper.substringBetween(str, decode(""), decode("")) + decode(""));
                        //请求参数
                        aur.addData(decode(""), lx);            //请求参数
                        aur.addData(decode(""), fid);            //请求参数
                        aur.addData(decode(""), uid);            //请求参数
                        aur.addData(decode(""), pg);            //请求参数
                        aur.addData(decode(""), rep);            //请求参数
                        aur.addData(decode(""), t);            //请求参数
                        aur.addData(decode(""), k);            //请求参数
                        aur.addData(decode(""), up);            //请求参数
                        aur.addData(decode(""), vip);            //请求参数
                        aur.addData(decode(""), webfoldersign);            //请求参数

                        // The response goes to AppListLoadCallback, which gets this listener.
                        aur.enqueue(new AppListLoadCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Decodes an obfuscated string: two alphabet characters per byte, then a chained XOR
                public static String decode(String s) {
                    try {
                        int len = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int index = 0; index < len; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // This decoder uses key 73 and 0x56 on the first byte, unlike the
                        // load-more decoder.
                        byte key = (byte) 73;
                        byte last = (byte) (bytes[0] ^ 0x56);
                        bytes[0] = last;
                        for (int index = 1; index < len; index++) {
                            last = (byte) (last ^ bytes[index] ^ key);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Passing false marks the refresh as failed, and the error text is shown in a
                    // dialog.
                    binding.srl.finishRefresh(false);
                    UiHelper.showConfirmDialog(context, e.toString());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lets outside code run the same reset-and-fetch on a given fragment and binding.
     */
    public static void refreshApps(AppListFragment fragment, FragmentAppListBinding binding, SmartRefreshLayout refreshLayout) {
        fragment.loadAppList(binding, refreshLayout);
    }

    /**
     * Loading does not start here; it starts from autoRefresh in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

}
