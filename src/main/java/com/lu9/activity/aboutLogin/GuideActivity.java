/*
 * Shows the first-launch guide: a ViewPager of four guide images and a video view whose
 * MediaController is hidden. A stored isFirstOpen flag, defaulting to true, decides the path. On
 * first launch the flag is set to false, so later launches jump straight to LoginActivity and
 * finish this screen. Swipe-back is disabled and the status bar is hidden.
 */
package com.lu9.activity.aboutLogin;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.MediaController;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.view.MyTitleBar;
import com.lu9.widget.view.MyVideoView;

/**
 * 引导界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.vd_guide)
    private MyVideoView videoView;// 视频视图
    @ViewInject(R.id.pager_guide)
    private ViewPager pager;// 引导页面管理器

    /**
     * There is one pager page per drawable id, and GuidePagerAdapter is built from this array.
     */
    int imageIds[] = {R.drawable.guide_img_1, R.drawable.guide_img_2,
            R.drawable.guide_img_3, R.drawable.guide_img_4};

    @Override
    protected void setupTitleBar(MyTitleBar tb, boolean supportActionBar,
                                 boolean supportStatusBar) {
        super.setupTitleBar(tb, supportActionBar, supportStatusBar);
        // This runs after the base title-bar setup so the status bar ends up hidden.
        setStatusBarVisible(false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        ViewUtils.inject(this);

        setSwipeBackEnable(false);// 不允许滑动返回

        // 创建MediaController控制器
        MediaController mediaController = new MediaController(this);
        // The controller is attached but hidden, so no playback controls appear over the video.
        mediaController.setVisibility(View.GONE);

        videoView.setMediaController(mediaController);// 绑定视频控制

        // The flag is read before it is overwritten, so only the very first launch sees the guide.
        // setupPager still runs on both paths.
        boolean firstOpen = PrefUtils.getBoolean("isFirstOpen", true);
        if (!firstOpen) {// 再次开启跳过引导页面
            goToLogin();
        } else {
            PrefUtils.putBoolean("isFirstOpen", false);
        }
        setupPager();
    }

    /**
     * 设置页面数据
     */
    private void setupPager() {
        prepareGuide();
        GuidePagerAdapter homePagerAdapter = new GuidePagerAdapter(this,
                imageIds);
        pager.setAdapter(homePagerAdapter);

        pager.setOnPageChangeListener(this);
    }

    private void prepareGuide() {
    }

    /**
     * 跳转到登录界面
     */
    final void goToLogin() {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        // Finishing removes the guide from the back stack, so pressing Back on the login screen
        // does not return here.
        finish();// 跳转结束，销毁自己
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 页面选中
     *
     * @param postion 页面索引
     */
    @Override
    public void onPageSelected(int postion) {

    }

    //视图加载完成
    @Override
    public void loadingSuccess() {

    }

    //视图加载失败
    @Override
    public void loadingFailer() {

    }

}
