/*
 * Lists Aria download tasks, one row each, in a single view type built from ItemAppListBinding.
 * Each row shows the file name, the converted size and the percent done, with the row's button
 * hidden. Download callbacks feed updateState or setProgress, which find the row by task key and
 * either refresh it or, for a cancelled task, remove it.
 */
package com.ning.ddrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.List;

// 下载管理列表：每行一个 Aria 任务，随下载回调刷新状态与进度
public class DownAdapter extends BaseAdapter<AbsEntity> {

	private final List<AbsEntity> mData;

	/**
	 * The cast requires an ArrayList, or it throws ClassCastException. The base adapter and mData
	 * hold the same list object, so removals here shrink what getItemCount reports.
	 */
	public DownAdapter(List<AbsEntity> data) {
		super((ArrayList<AbsEntity>) data);
		mData = data;
	}

	@Override
	public int getItemViewType(int position, AbsEntity item) {
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemAppListBinding.class;
	}

	@Override
	public void onBindView(ViewBinding binding, AbsEntity item, int position, int viewType, ArrayList<AbsEntity> list) {
		ItemAppListBinding vb = (ItemAppListBinding) binding;
		// Assumes every entity is an AbsNormalEntity; any other AbsEntity subtype throws
		// ClassCastException here.
		vb.name.setText(((AbsNormalEntity) item).getFileName());
		vb.size.setText(item.getConvertFileSize());
		// Example: getPercent() of 42 shows "42%".
		vb.content.setText(item.getPercent() + "%");
		vb.materialbutton1.setVisibility(View.GONE);
	}

	// 任务状态变化（等待、开始、停止、完成、失败、取消）；取消的任务从列表移除
	public void updateState(AbsEntity entity) {
		// Rows are matched by getKey, not by reference, so a different object for the same task
		// still finds its row. Tasks not in the list are ignored.
		int position = indexOf(entity);
		if (position < 0) return;
		if (entity.getState() == IEntity.STATE_CANCEL) {
			mData.remove(position);
			notifyItemRemoved(position);
		} else {
			// Storing the new object means the next bind reads its fresh state and percent.
			mData.set(position, entity);
			notifyItemChanged(position);
		}
	}

	// 下载中的进度（状态为运行中，与状态刷新同一处理）
	public void setProgress(AbsEntity entity) {
		updateState(entity);
	}

	/**
	 * Linear scan returning the first key match, or −1; with duplicate keys only the first row is
	 * ever updated.
	 */
	private int indexOf(AbsEntity entity) {
		for (int i = 0; i < mData.size(); i++) {
			if (mData.get(i).getKey().equals(entity.getKey())) return i;
		}
		return -1;
	}
}
