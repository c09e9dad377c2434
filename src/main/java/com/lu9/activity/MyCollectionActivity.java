/*
 * Shows two collection pages, goods first and stores second, as fragments in a ViewPager with a
 * RadioGroup of tabs above it. initView inflates the layout and injects the views with xUtils. It
 * then builds the fragment list in initData, and only after that wires the tab and page listeners
 * and the adapter in initViews. Both listeners receive this activity. Nothing is loaded over the
 * network here.
 */
package com.lu9.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.FragmentPagerAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.fragment.collection.L_GoodsCollectionFragment;
import com.lu9.fragment.collection.L_StoreCollectionFragment;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity {
    @ViewInject(R.id.radiogroup)    RadioGroup radioGroup;
    @ViewInject(R.id.viewpager)    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * 设置标题栏 是否显示 状态栏 , 标题栏
     * @param titleBar
     * @param hide
     * @param visible
     */
    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        // The arguments passed in are ignored and true, true is always handed to the base class,
        // so every caller gets the same title bar setup.
        super.setupTitleBar(titleBar, true, true);

        this.titleBar.setCenterText(getString(R.string.personal_MyCollection));
        // This screen starts no load of its own, so the loading indicator is switched off as soon
        // as the title bar is ready.
        setLoadingVisible(false);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        setContentView(R.layout.l_mycollectionactivity);
        ViewUtils.inject(this);

        // initData must run first, because initViews hands the fragments list to the adapter; with
        // the order reversed the adapter would receive null.
        initData();
        initViews();

    }

    @Override
    protected void initData() {
        super.initData();

        // List order sets page order: index 0 is the goods page and index 1 is the store page.
        fragments = new ArrayList<>();
        L_GoodsCollectionFragment goodsFragment = new L_GoodsCollectionFragment();
        L_StoreCollectionFragment storeFragment = new L_StoreCollectionFragment();

        fragments.add(goodsFragment);
        fragments.add(storeFragment);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        radioGroup.setOnCheckedChangeListener(new CollectionRadioListener(this));
        viewPager.setOnPageChangeListener(new CollectionPageChangeListener(this));

        // The adapter gets the support fragment manager and the list built in initData, so the
        // number of pages is the list size, two here.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 空实现, 取消掉原先继承的 loading逻辑
     */
    @Override
    public void loadingSuccess() {

    }
    @Override
    public void loadingFailer() {

    }
}
