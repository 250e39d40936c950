/*
 * Activity base that inflates a view binding for the concrete subclass, makes its root the content
 * view, stores the activity as context and only then calls initActivity, so subclasses can use
 * binding and context inside it.
 */
package com.ning.ddrjk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import inflater.ViewBindingInflater;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;

    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass's class is passed so the inflater can choose the binding; with a null
        // parent the root is not attached here, as setContentView attaches it.
        binding = (T) ViewBindingInflater.inflate(getClass(), LayoutInflater.from(this),null);
        setContentView(binding.getRoot());

        context = this;

        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
