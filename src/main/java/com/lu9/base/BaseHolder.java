/*
 * Base for list-row holders. The constructor builds the row view through initView, and setData
 * hands each item to refreshView. initView runs inside the base constructor, before any subclass
 * field initializers, so it must not read subclass state.
 */
package com.lu9.base;

import android.view.View;

/** 列表条目的holder: 创建条目的view并把数据显示到上面, MyBaseAdapter复用它. */
public abstract class BaseHolder<T> {
	private final View rootView;

	public BaseHolder() {
		rootView = initView();
		// MyBaseAdapter finds the holder of a recycled row through the tag.
		rootView.setTag(this);
	}

	/** 创建条目的view. */
	protected abstract View initView();

	/** 把数据显示到条目的view上. */
	protected abstract void refreshView(T data);

	public void setData(T data) {
		refreshView(data);
	}

	public View getRootView() {
		return rootView;
	}
}
