/*
 * Hosts the web page being sniffed. It builds an AgentWeb view inside the binding root, loads the
 * given URL, and keeps three public lists of image, video and audio entries, which the paired
 * SniffWebViewClient clears whenever a new page starts. The URL is stored in the fragment
 * arguments so that a re-created instance restores it in onCreate before onInitView builds the web
 * view.
 */
package com.ning.ddrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;
import androidx.fragment.app.FragmentActivity;

import theme.ThemeUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentSniffWebBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    public AgentWeb mAgentWeb;
    private String url;

    /**
     * Shared media result lists; SniffWebViewClient empties all three at each page start.
     */
    public ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

    public SniffWebFragment() {
    }

    public SniffWebFragment(String url) {
        this.url = url;
        setArguments(new Bundle());
        requireArguments().putString("url", url);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = requireArguments().getString("url");
    }

    private final WebChromeClient mWebChromeClient = new SniffWebChromeClient();
    /**
     * Field initialisers run before the constructor body, so the client receives this instance
     * before url is set; it only uses the fragment later, from page callbacks.
     */
    private final WebViewClient mWebViewClient = new SniffWebViewClient(this);

    @SuppressLint("ResourceAsColor")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity requireActivity) {
        // The builder takes the indicator colour from the theme's colorPrimary, with a fallback,
        // blocks opening other apps, intercepts unknown schemes, and then loads url at once.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ThemeUtil.getAttrColor(context, R.attr.colorPrimary, com.ning.appstore.R.color.colorPrimary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
        // Turns off the overscroll effect at the web view's edges.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void lazyLoad() {
    }

}
