/*
 * Shows sniffed image rows. addData and removeDataAll go straight to an adapter made with the
 * page, so rows can arrive before the view exists and survive the view being rebuilt.
 */
package com.ning.ddrjk.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ning.ddrjk.adapter.ImageSniffAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

// 嗅探结果页：SniffResultTask 添加的资源行，页面重新加载时清空
public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {

    private final ImageSniffAdapter adapter = new ImageSniffAdapter(new ArrayList<>());

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity activity) {
        // Each new view is attached to this same adapter.
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void addData(HashMap<String, Object> map) {
        adapter.addData(map);
    }

    public void removeDataAll() {
        adapter.removeDataAll();
    }
}
