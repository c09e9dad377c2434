/*
 * Builds the home screen: a list of first-level categories with an auto-scrolling banner as its
 * header. initViews shows the loading page and posts a request whose result goes to
 * HomeNetCallback. showHomeData stores the categories and adverts, builds the banner views, and
 * adds the banner as a header only if there are adverts. expandItem toggles a category item's
 * expand animation and collapses the item that was expanded before. onPause and onDestroy stop the
 * banner's auto-scroll and onResume starts it again.
 */
package com.lu9.fragment.menu;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.base.BaseFragment;
import com.lu9.bean.HomeDataBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lu9.widget.autoscrollviewpager.CirclePageIndicator;
import com.lu9.widget.view.TVEffectView;

import java.util.List;

public class HomeFragment extends BaseFragment {
    private int currentPosition = 0;
    List<HomeDataBean.Data.FirstCategoryArray> firstCategories;
    List<HomeDataBean.Data.Adverts> adverts;
    /**
     * 上一次展开动画的TVEffectView
     */
    private TVEffectView expandedView;
    private LinearLayout menuContainer;
    private AutoScrollViewPager bannerPager;
    TextView bannerTitle;
    private CirclePageIndicator pageIndicator;
    private View bannerView;
    Lu9LoadingPage loadingPage;
    private ListView listView;
    private HomeCategoryAdapter categoryAdapter;
    private HomeBannerAdapter bannerAdapter;
    Handler handler = new HomeHandler(this);
    /**
     * Set by setupBanner; true only when there was at least one advert, and showHomeData adds the
     * banner header only in that case.
     */
    private boolean bannerReady;

    private void loadHomeData(){
        NetUtils.postJson("http://services.mall.example/api/business/home", null, new HomeNetCallback(this));
    }

    /**
     * 初始化轮播图
     */
    private void setupBanner() {
        bannerAdapter = new HomeBannerAdapter(this);
        // With no adverts the pager gets no adapter and the header is never added.
        if (adverts != null && adverts.size() > 0) {
            bannerPager.setAdapter(bannerAdapter);
            bannerReady= true;
            pageIndicator.setViewPager(bannerPager, 0);
            pageIndicator.setSnap(true);
            pageIndicator.setCentered(true);
            pageIndicator.setFillColor(Color.parseColor("#ffffff"));
            pageIndicator.setPageColor(Color.parseColor("#000000"));
            /* 给指示器添加滚动条目对应的监听事件 */
            pageIndicator.setOnPageChangeListener(new HomePageChangeListener (this));
            // Switches pages every 3000 ms, loops past the last page and pauses while the user
            // touches it.
            bannerPager.setInterval(3000);
            bannerPager.setCycle(true);
            bannerPager.setStopScrollWhenTouch(true);
            bannerPager.setBorderAnimation(true);
            bannerPager.setCurrentItem(0);
            // The title starts from advert 0 to match the page selected just above.
            bannerTitle.setText(adverts.get(0).title);
            bannerPager.startAutoScroll();
        } else {
            LogUtils.e("首页没有轮播图!");
            bannerReady = false;
        }

    }

    /**
     * 初始化顶头轮播控件
     */
    private void initBannerViews() {
        // Must run before setupBanner, which uses bannerPager, pageIndicator and bannerTitle.
        bannerView = UIUtils.inflate(R.layout.car_service_top);
        bannerPager = (AutoScrollViewPager) bannerView.findViewById(R.id.avp_top);
        pageIndicator = (CirclePageIndicator) bannerView.findViewById(R.id.circleIndicator);
        bannerTitle = (TextView) bannerView.findViewById(R.id.tv_bannerTitle);
    }

    /**
     * gridView的监听事件
     *
     * @param view     点击的item的视图
     * @param position 点击的位置
     */

    protected void expandItem(View view, int position) {
        TVEffectView froyoView = (TVEffectView) view;
        LogUtils.e("当前GridView的count"
                + froyoView.getGdItemCount());

        // 控件在屏幕上的X值和Y值
        int[] location = new int[2];
        froyoView.getLocationOnScreen(location);
        LogUtils.e("动画View的宽和高width: " + location[0]
                + " height:" + location[1]);
        // Example: an item whose top is at y=1500 and height is 300 ends at 1800; with a
        // 1920-pixel screen and a 150-pixel menu the usable height is 1770, so it counts as
        // overflowing, which is only logged.
        int displayY = location[1] + froyoView.getHeight();
        // Takes the menu container's height away from the screen height; the container comes from
        // the activity in createRootView.
        int displayScreen = this.getScreenHeight()- menuContainer.getHeight();
        LogUtils.e("location[1] + mView.getHeight():" + displayY + "\n"
                + "displayScreen:" + displayScreen);

        // 控件底部超出屏幕可显示的高度
        if (displayY > displayScreen) {
            LogUtils.e("点击控件的高度超过了屏幕可供的高度////");
            LogUtils.e("smooth position:" + position);
        }
        froyoView.toggleAnim();
        // Collapses the earlier item only if it is a different item that is still open; clicking
        // the same item again just toggles it.
        if (expandedView != froyoView && expandedView != null
                && !expandedView.isClosed) {
            LogUtils.i("前后点击的不是一个条目,通知数据更新了: position:"
                    + position + " mCurrentPosition:" + currentPosition);
            expandedView.toggleAnim();
        }
        expandedView = (TVEffectView) view;
    }


    /**
     * 在已经解析到的数据中初始化BannerView和CategoryAdapter对象 显示一级分类数据
     */

    protected void showHomeData(HomeDataBean homeDataBean) {
        // Categories and adverts must be stored before the adapters are built, because setupBanner
        // reads adverts.
        firstCategories = homeDataBean.data.firstCategoryArray;
        adverts = homeDataBean.data.adverts;
        initBannerViews();
        setupBanner();
        categoryAdapter = new HomeCategoryAdapter (this);
        listView.setAdapter(categoryAdapter);
        // The banner view is added to the list only when setupBanner found adverts.
        if (bannerReady) {
            listView.addHeaderView(bannerView);
        }

    }

    @Override
    protected void initViews() {
        LogUtils.e("调用了首页初始化数据的方法了");
        // loadingPage is the view that createRootView looks up.
        loadingPage.setVisibility(View.VISIBLE);
        loadHomeData();
    }

    @Override
    protected View createRootView() {
        LogUtils.e("初始化首页数据>>>>>>>>>>>>>>>>>>>>>>>>>");
        View view = UIUtils.inflate(R.layout.main_content);
        listView = (ListView) view.findViewById(R.id.main_home);
        loadingPage = (Lu9LoadingPage) view.findViewById(R.id.lu9_loading);
        // Used by expandItem to work out how much of the screen height items can use.
        menuContainer= activity.getMenuView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner pager exists only after data has arrived, so it may still be null here.
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
            LogUtils.e("界面失去焦点,不滚动轮播图");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
            LogUtils.e("界面失去焦点,不滚动轮播图");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner scroll that onPause stopped, once the banner has been built.
        if (bannerPager != null) {
            LogUtils.e("界面获得焦点,滚动轮播图");
            bannerPager.startAutoScroll();
        }
    }

}
