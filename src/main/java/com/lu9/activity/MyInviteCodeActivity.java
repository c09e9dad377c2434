/*
 * Shows two InviteCodeFragment pages, built with "0" and "1", in a ViewPager switched by a
 * RadioGroup. initView inflates and injects the views, then calls initData to build the fragment
 * list, then initViews to attach the listeners and the adapter. That order is required, because
 * the adapter needs the list.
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
import com.lu9.fragment.menu.my_invitecode.InviteCodeFragment;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;

public class MyInviteCodeActivity extends BaseActivity {

    @ViewInject(R.id.radiogroup)    RadioGroup radioGroup;
    @ViewInject(R.id.viewpager)    ViewPager viewPager;

    //viewPager 背后的适配器管理数据
    private ArrayList<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    private void initViews() {


        // Both listeners receive this activity.
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        // The adapter takes the support fragment manager and the two-fragment list, so the pager
        // has two pages.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
    }

   /**
    * BaseActivity 设置标题栏的总入口
    * @param titleBar
    * @param hide
    * @param visible
    */
    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        super.setupTitleBar(titleBar, true, true);

        this.titleBar.setCenterText(getString(R.string.personal_Name));
        // Nothing is loaded by this activity itself, so the loading indicator is hidden at once.
        setLoadingVisible(false);
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<>();
        // The string given to each fragment follows list order: "0" is page 0 and "1" is page 1.
        InviteCodeFragment codeFragment_NC = new InviteCodeFragment("0");
        InviteCodeFragment codeFragment_DC = new InviteCodeFragment("1");

        fragments.add(codeFragment_NC);
        fragments.add(codeFragment_DC);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.l_invitecodeactivity);
        ViewUtils.inject(this);

        // This must come before initViews, or the adapter would receive a null list.
        initData();
        initViews();
    }

    @Override
    public void loadingSuccess() {
    }

    @Override
    public void loadingFailer() {
    }
}
