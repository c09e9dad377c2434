/*
 * Shows product SKU options as an expandable list whose group headers are attribute names and
 * whose single child per group is a grid of that attribute's values, each drawn as a text button
 * or an image. setData builds the outer adapter from the SkuInfoArray list and the currently
 * selected pid, expands every group, and stops header clicks from collapsing them. Each grid cell
 * marks itself selected when its PId equals that pid. A click on a different value hands the new
 * PId to the registered ClickSkuInfoListener. The pid stays fixed for each setData call, so the
 * highlight only changes when setData is called again.
 */
package com.lu9.widget.sku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.GoodDetailData.Data.SkuInfoArray;
import com.lu9.bean.GoodDetailData.Data.SkuInfoArray.Value;
import com.lu9.utils.LogUtils;
import com.lu9.widget.CustomExpandableListView;
import com.lu9.widget.MyGridView;

import java.util.List;

/**
 * sku选择组件
 */
public class SkuView extends LinearLayout {
    /**
     * Expandable list found in the inflated layout; its adapter is replaced on every setData call.
     */
    private CustomExpandableListView mElvContainer;
    private MyElvAdapter mElvAdapter;
    private LinearLayout rootView;
    private TextView mTvTitle;
    /**
     * Shared image loader used by every image-type grid cell, configured once in initView to
     * decode bitmaps as ARGB_8888.
     */
    BitmapUtils mBmUtils;
    /**
     * Read at click time, so it may be registered before or after setData; while it is null,
     * clicks on new values only log.
     */
    ClickSkuInfoListener clickListener;// sku点击监控

    public SkuView(Context context) {
        super(context);
        initView();
    }

    public SkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SkuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /***
     * View初始化操作
     */
    private void initView() {
        // Passing this as the root attaches the inflated layout to SkuView itself, so the returned
        // view is this LinearLayout and the lookup below searches its children.
        rootView = (LinearLayout) View.inflate(getContext(), R.layout.tmail_sku_view, this);
        mElvContainer = (CustomExpandableListView) rootView.findViewById(R.id.lv_container_sku);

        // 图片工具类
        mBmUtils = new BitmapUtils(getContext());
        mBmUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
    }

    /**
     * A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that still fits; with AT_MOST the children may take all the height they need, letting
     * the expanded list report its full content height rather than the parent's limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 必须在onMeasure方法中重新测量高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    public void getSelectedData() {

    }

    /***
     * 给sku设置数据,必须调用,否则组件无法展示
     * @param data 数据集合
     * @param pid 初始的选中过的条目pid
     */
    public void setData(List<SkuInfoArray> data, String pid) {
        // A new adapter per call is what refreshes the selection, because the pid lives in it and
        // is handed to every grid adapter it builds.
        mElvAdapter = new MyElvAdapter(data, pid);
        mElvContainer.setAdapter(mElvAdapter);
        int groupCount = mElvAdapter.getGroupCount();
        // Each group is expanded once here; header clicks are consumed below, so nothing collapses
        // them afterwards.
        for (int i = 0; i < groupCount; i++) {
            mElvContainer.expandGroup(i);// 展开条目
        }
        mElvContainer.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                    long id) {
                // 直接返回true,条目可点击不可展开,不响应默认点击事件,
                LogUtils.e("点击了头部!");
                // Returning true consumes the click, so ExpandableListView never runs its default
                // expand/collapse toggle.
                return true;
            }
        });
    }

    /**
     * Outer adapter with one group per SkuInfoArray: the group's key is its header, and its one
     * child holds a grid of all its values.
     */
    class MyElvAdapter extends BaseExpandableListAdapter {
        private List<SkuInfoArray> data;
        MyGridView mGvValue = null;
        private String pid;

        public MyElvAdapter(List<SkuInfoArray> data, String pid) {
            this.data = data;
            this.pid = pid;
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Fixed at 1 even when a group has no values, because the child is a whole grid rather
            // than one row per value.
            return 1; // 只有一个的条目的做法
        }

        @Override
        public SkuInfoArray getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Value getChild(int groupPosition, int childPosition) {
            // Indexes the group's value list by childPosition; since only child 0 exists, this
            // yields the first value.
            return data.get(groupPosition).value.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            GroupViewHolder holder;
            // Reuses a recycled header through its tagged holder and inflates and tags a view only
            // when none is passed in.
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = View.inflate(getContext(), R.layout.tmail_sku_group_view, null);
                holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_group_sku);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            SkuInfoArray group = getGroup(groupPosition);
            holder.mTvTitle.setText(group.key);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            // convertView is ignored: each call inflates a fresh child layout and builds a new
            // MyGvAdapter over the group's values with this adapter's pid.
            View view = View.inflate(getContext(), R.layout.tmail_sku_child_view, null);
            MyGridView gvSkuItems = (MyGridView) view.findViewById(R.id.gv_child_sku);
            // 设置数据
            SkuInfoArray group = getGroup(groupPosition);
            MyGvAdapter adapter = new MyGvAdapter(group.value, pid);
            gvSkuItems.setAdapter(adapter);
            return view;
        }
    }

    static class GroupViewHolder {
        TextView mTvTitle;
    }

    static class ChildViewHolder {
        MyGridView mGv;
    }

    static class GridViewHolder {
        ImageView mIvVale;
        Button mBtVslue;
    }

    /**
     * Grid adapter for one attribute's values; each cell compares its PId with pid to decide its
     * selected look and whether a click is forwarded.
     */
    class MyGvAdapter extends BaseAdapter {
        private List<Value> value;
        String pid;

        public MyGvAdapter(List<Value> value, String pid) {
            this.value = value;
            this.pid = pid;
        }

        @Override
        public int getCount() {
            return value.size();
        }

        @Override
        public Value getItem(int position) {
            return value.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.tmail_grid_sku_item, null);
                holder = new GridViewHolder();
                holder.mIvVale = (ImageView) convertView.findViewById(R.id.iv_grid_sku);
                holder.mBtVslue = (Button) convertView.findViewById(R.id.bt_grid_sku);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            final Value item = getItem(position);
            // AttrShowType 0 shows the value text on a button and hides the image, and any other
            // value does the reverse. Both branches set both visibilities because a recycled cell
            // may come from the other branch.
            if (item.AttrShowType == 0) {
                holder.mIvVale.setVisibility(View.GONE); // 隐藏
                holder.mBtVslue.setVisibility(View.VISIBLE);
                holder.mBtVslue.setText(item.AttrValue); // 展示按钮
                // Selection is reapplied on every bind so a recycled button drops an earlier
                // cell's state; PId must be non-null, while a null pid simply leaves every cell
                // unselected.
                if (item.PId.equals(pid)) {
                    holder.mBtVslue.setSelected(true);
                } else {
                    holder.mBtVslue.setSelected(false);
                }
                holder.mBtVslue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("attrValue:" + item.AttrValue + "\npId:" + item.PId
                                + "\nattrShowType:" + item.AttrShowType);
                        // Clicking the already selected value only logs; otherwise the new PId
                        // goes to the listener, and this cell's look stays unchanged until setData
                        // runs again with that pid.
                        if (item.PId.equals(pid)) {
                            LogUtils.e("前后点击的是同一个条目,不做数据更新");
                        } else {
                            if (clickListener != null)
                                clickListener.getSkuPid(item.PId);
                        }
                    }
                });
                // Must come after the listener above: for a grid with zero or one value it
                // replaces that listener, so clicks only log and never reach clickListener.
                if (value.size() <= 1) {
                    holder.mBtVslue.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.e("只有一条属性,不做刷新操作!");
                        }
                    });
                }

            } else {
                holder.mBtVslue.setVisibility(View.GONE);
                holder.mIvVale.setVisibility(View.VISIBLE);
                mBmUtils.display(holder.mIvVale, item.Image); // 展示图片,必须保证条目不为空
                if (item.PId.equals(pid)) {
                    // Selected images get an opaque black background and the others a fully
                    // transparent one.
                    holder.mIvVale.setBackgroundColor(Color.parseColor("#000000"));
                } else {
                    holder.mIvVale.setBackgroundColor(Color.parseColor("#00000000"));
                }
                // Same rule as the button click: only a value whose PId differs from pid is
                // forwarded.
                holder.mIvVale.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("attrValue:" + item.AttrValue + "\npId:" + item.PId
                                + "\nattrShowType:" + item.AttrShowType);
                        if (item.PId.equals(pid)) {
                            LogUtils.e("前后点击的是同一个条目,不做数据更新");
                        } else {
                            if (clickListener != null)
                                clickListener.getSkuPid(item.PId);
                        }
                    }
                });
                // Same override as for buttons, so an image click in a single-value grid only
                // logs.
                if (value.size() <= 1) {
                    holder.mIvVale.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.e("只有一条属性,不做刷新操作!");
                        }
                    });
                }

            }
            return convertView;
        }
    }

    /**
     * Receives the PId of a value the user clicked that differs from the current pid; it is never
     * called from single-value grids.
     */
    public interface ClickSkuInfoListener {
        public void getSkuPid(String pid);
    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnClickSkuInfoListener(ClickSkuInfoListener listener) {
        clickListener = listener;
    }
}
