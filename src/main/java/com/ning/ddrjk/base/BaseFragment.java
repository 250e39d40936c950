/*
 * Fragment base that inflates its view binding once and keeps the root view, so onInitView runs
 * only on the first onCreateView of an instance. lazyLoad runs on the first onResume only, which
 * is after the view exists.
 */
package com.ning.ddrjk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import inflater.ViewBindingInflater;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected T binding;

    protected View mRootView;

    public FragmentActivity context;

    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is created and initialised only once and reused afterwards
        if (mRootView == null) {
            // The container is passed so the inflated root gets layout parameters from it.
            binding = (T) ViewBindingInflater.inflate(getClass(), inflater, container);
            mRootView = binding.getRoot();
            context = requireActivity();
            onInitView(savedInstanceState,binding,context);
        }
        // The activity is read again on every call, since a reused root view may be returned to a
        // newly attached activity.
        context = requireActivity();
        return mRootView;
    }

    public abstract void onInitView(Bundle savedInstanceState,T binding,FragmentActivity activity);

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            lazyLoad();
            // The flag is cleared after lazyLoad returns, so later resumes skip loading.
            isFirstLoad = false;
        }
    }

    public abstract void lazyLoad();
}
