/*
 * Shows three coupon lists as pages of a ViewPager, with a RadioGroup of tabs. initViews creates
 * three YouHuiQuanFragment instances with arguments "0", "1" and "2". Their order in the list
 * decides their page index. setupPager connects the tabs and pages in both directions through
 * separate listener classes and then sets the adapter. initView runs injection, then initViews,
 * then setupPager, so the fragments list and the injected views exist before the pager uses them.
 */
package com.lu9.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.MyFragmentPagerAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.fragment.YouHuiQuanFragment;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;

public class YouHuiQuanActivity extends BaseActivity
{

    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    @ViewInject(R.id.tab_group)
    RadioGroup tabGroup;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    private void initViews()
    {
        fragments = new ArrayList<Fragment>();
        // The fragments are added in argument order, so page 0 shows "0", page 1 shows "1" and
        // page 2 shows "2".
        YouHuiQuanFragment fragment1 = new YouHuiQuanFragment("0");
        YouHuiQuanFragment fragment2 = new YouHuiQuanFragment("1");
        YouHuiQuanFragment fragment3 = new YouHuiQuanFragment("2");
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
    }

    private void setupPager()
    {
        // The tab listener and the page listener each hold this activity, so each can move the
        // other widget in step.
        tabGroup.setOnCheckedChangeListener(new YouHuiQuanRadioListener(this));
        viewPager.setOnPageChangeListener(new YouHuiQuanPageListener(this));
        pagerAdapter = new MyFragmentPagerAdapter(
            getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean showIdea, boolean showMessage)
    {
        // The flags passed in are ignored, and true, true is always passed to the base class.
        super.setupTitleBar(titleBar, true, true);
        titleBar.setCenterText(R.string.my_coupon);
        // The shared loading view is turned off for this screen.
        this.setLoadingVisible(false);
    }

    @Override
    protected void initView()
    {
        // 设置当前界面的布局
        setContentView(R.layout.acitvity_youhuiquan);
        // Injection runs before setupPager, because tabGroup and viewPager are injected fields.
        ViewUtils.inject(this);
        initViews();
        setupPager();
    }

    @Override
    public void loadingSuccess()
    {

    }

    @Override
    public void loadingFailer()
    {

    }

}
