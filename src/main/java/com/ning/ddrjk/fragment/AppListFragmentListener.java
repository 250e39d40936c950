/*
 * Base for the list page's response callbacks: it keeps the AppListFragment and its binding in
 * final fields, so callbacks built later from it update the same page and views.
 */
package com.ning.ddrjk.fragment;

import com.ning.ddrjk.databinding.FragmentAppListBinding;

import app.net.ResponseCallback;

// AppListFragment 的网页请求回调：随后的列表请求回调（AppListLoadCallback、AppListMoreCallback）从它取得 fragment 与 binding
public abstract class AppListFragmentListener extends ResponseCallback<String> {

    public final AppListFragment fragment;

    public final FragmentAppListBinding binding;

    public AppListFragmentListener(AppListFragment fragment, FragmentAppListBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
}
