/* Stand-in for the pull-to-refresh library's customised build (not served): a GridView with full-width header rows above its items, reporting each scroll to a MyOnScrollListener. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeaderGridView extends GridView {
	private final List<HeaderHolder> headers = new ArrayList<HeaderHolder>();
	private HeaderAdapter headerAdapter;
	private MyOnScrollListener myOnScrollListener;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a view shown as a full-width row above the adapter's items. */
	public void addHeaderView(View view) {
		HeaderHolder holder = new HeaderHolder(getContext());
		holder.addView(view);
		headers.add(holder);
		if (headerAdapter != null) {
			headerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		headerAdapter = new HeaderAdapter(adapter);
		super.setAdapter(headerAdapter);
	}

	public void setMyOnScrollListener(MyOnScrollListener listener) {
		myOnScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (myOnScrollListener != null) {
			myOnScrollListener.onScroll(getFirstVisiblePosition());
		}
	}

	private int columns() {
		return Math.max(1, getNumColumns());
	}

	/** Holds a header and measures it across the whole grid instead of one column. */
	private class HeaderHolder extends FrameLayout {
		HeaderHolder(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/** Fills the rest of a header row, as tall as its header. */
	private static class RowFiller extends View {
		private final View header;

		RowFiller(Context context, View header) {
			super(context);
			this.header = header;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/** Puts each header in its own row of cells before the items of the wrapped adapter. */
	private class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			if (adapter != null) {
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}

					@Override
					public void onInvalidated() {
						notifyDataSetInvalidated();
					}
				});
			}
		}

		private int headerCells() {
			return headers.size() * columns();
		}

		@Override
		public int getCount() {
			return headerCells() + (adapter == null ? 0 : adapter.getCount());
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return adapter != null && adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && adapter.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return adapter == null ? 1 : adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
					: adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < headerCells()) {
				HeaderHolder holder = headers.get(position / columns());
				return position % columns() == 0 ? holder : new RowFiller(getContext(), holder);
			}
			return adapter.getView(position - headerCells(), convertView, parent);
		}
	}
}
