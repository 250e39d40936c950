/*
 * Base for RecyclerView adapters whose rows are ViewBindings. A subclass picks a view type per
 * item, names the binding class to inflate for that type and fills the binding. This base inflates
 * the binding, keeps the item list and reports row clicks to an optional ItemClickListener. The
 * list passed in is used directly, so subclasses and this class see the same contents.
 */
package com.ning.ddrjk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import inflater.ViewBindingInflater;

// 列表适配器基类：每行由子类给出的 ViewBinding 类生成，点击交给 ItemClickListener
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * Taken from the parent on each onCreateViewHolder; null until the first row is created.
     */
    public Context context;

    /**
     * The caller's own list, not a copy. Adding to it without calling addData or a notify method
     * leaves the view out of step.
     */
    private final ArrayList<T> list;

    /**
     * Read when a click happens, so setting it after rows are bound still takes effect; null means
     * clicks are ignored.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BaseAdapter(ArrayList<T> list) {
        this.list = list;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void addData(T data) {
        list.add(data);
        // Example: adding to a list of 3 makes it size 4 and announces an insert at position 3.
        notifyItemInserted(list.size() - 1);
    }

    public void removeDataAll() {
        list.clear();
        // A full refresh, because every position is gone at once.
        notifyDataSetChanged();
    }

    // 第 start 到 end 行占满整行
    public void setFullSpan(GridLayoutManager manager, int fullSpanStart, int fullSpanEnd) {
        manager.setSpanSizeLookup(new BaseAdapter$1(fullSpanStart, fullSpanEnd, manager));
    }

    // 指定的几行占满整行
    public void setFullSpanPositions(GridLayoutManager layoutManager, int... fullSpanPositions) {
        layoutManager.setSpanSizeLookup(new BaseAdapter$2(fullSpanPositions, layoutManager));
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the item at that position to the subclass's two-argument version, so the type can
        // depend on the data.
        return getItemViewType(position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The subclass returns a binding class, not an instance; ViewBindingInflater builds it for
        // parent.
        return new ViewHolder(ViewBindingInflater.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        // The position and item are the ones captured at bind time; each rebind installs a new
        // listener with current values.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position, item);
        });
        // The view type comes from the holder, so it matches the binding class created in
        // onCreateViewHolder.
        onBindView(holder.binding, item, position, holder.getItemViewType(), list);
    }
}
