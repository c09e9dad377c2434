/*
 * Adapter over the list held in mDatas, with one view type. getView reuses the BaseHolder stored
 * as a convert view's tag, or asks the subclass for a new one, then binds the item and returns the
 * holder's root view. setItems, clearItems and addItems change mDatas in place and notify the
 * view, so the list must be non-null and mutable.
 */
package com.lu9.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** BaseAdapter的通用改造. */
public abstract  class MyBaseAdapter<T> extends BaseAdapter{
	private final int typeCount = 1;
	/** 实现一个holder, 控制数据的传递与各个view稍微的改进. */
	private BaseHolder holder;
	public List<T> mDatas;

	public MyBaseAdapter(List<T> datas){
		this.setData(datas);
	}
	
	/*** 设置数据. */
	public void setData(List<T> datas){
		this.mDatas = datas;
	}
	/** 设置数据. */
	public void setItems(List<T> data){
		// The old list is emptied before the swap, unless the same list is passed back, so anyone
		// still holding it sees it empty.
		if (mDatas != data) {
			mDatas.clear();
		}
		this.mDatas = data;
		notifyDataSetChanged();
	}
	
	public void clearItems(){
		mDatas.clear();
		notifyDataSetChanged();
	}
	
	public void addItems(List<T> data){
		mDatas.addAll(data);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mDatas.size();
	}
	public List<T> getData(){
		return mDatas;
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public boolean isEmpty() {
		return mDatas.isEmpty();
	}

	/** 设置holder. */
	public abstract BaseHolder getHolder();
	
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
			holder = getHolder();
		} else {
			holder = (BaseHolder) convertView.getTag();
		}
		
		holder.setData(mDatas.get(position));
		return holder.getRootView();
	}
}
