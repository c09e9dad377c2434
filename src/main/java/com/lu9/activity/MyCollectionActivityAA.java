/*
 * Builds the same two-page goods and store collection screen, with a RadioGroup of tabs over a
 * ViewPager. initView inflates and injects the views, then calls initViews, which fills the
 * fragment list, and then initPager, which wires the listeners and the adapter. initView never
 * calls initData, so the base class's initData is not reached from this path. The listeners are
 * the AA variants and receive this activity.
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

public class MyCollectionActivityAA extends BaseActivity {
    @ViewInject(R.id.radiogroup)    RadioGroup radioGroup;
    @ViewInject(R.id.viewpager)    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * 设置标题栏
     * @param titleBar
     * @param hide
     * @param visible
     */
    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        // The hide and visible arguments are ignored; true, true is always passed up.
        super.setupTitleBar(titleBar, true, true);

        this.titleBar.setCenterText(getString(R.string.personal_MyCollection));
        // There is no load on this screen, so the loading indicator is hidden right away.
        setLoadingVisible(false);
    }

    /**
     * 初始化视图, 初始化数据
     */
    @Override
    protected void initView() {
        setContentView(R.layout.l_mycollectionactivity);
        ViewUtils.inject(this);

        // initViews must run before initPager, because initPager passes the fragments list to the
        // adapter and the list is still null until initViews creates it.
        initViews();
        initPager();
    }

    private void initViews() {
        // Pages follow list order: goods at index 0, stores at index 1.
        fragments = new ArrayList<>();
        L_GoodsCollectionFragment goodsFragment = new L_GoodsCollectionFragment();
        L_StoreCollectionFragment storeFragment = new L_StoreCollectionFragment();

        fragments.add(goodsFragment);
        fragments.add(storeFragment);
    }

    /**
     * 初始化视图
     */
    private void initPager() {
        radioGroup.setOnCheckedChangeListener(new CollectionAARadioListener(this));
        viewPager.setOnPageChangeListener(new CollectionAAPageChangeListener(this));

        // The adapter is given the support fragment manager and the two-item list, so the pager
        // has two pages.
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
