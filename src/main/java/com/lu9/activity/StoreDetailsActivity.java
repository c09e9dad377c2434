/*
 * Shows one store's goods in a pull-to-refresh scroll view. The sort bar sticks to the top of the
 * screen once the user scrolls past an anchor. Every request goes through loadStoreDetails, which
 * first copies the request parameters into this activity's paging and sort fields and then posts
 * them. The result arrives in StoreDetailsResultCallback, and StoreDetailsHandler is built on the
 * same activity. The sticky behaviour depends on two things: stickyThreshold, which is read once
 * the window has focus, and onScroll, which moves the single stickyView between topContainer and
 * stickyContainer so that it has only one parent at a time.
 */
package com.lu9.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.StoreDetailsBean;
import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.MyGridView;
import com.lu9.widget.MyScrollView;
import com.lu9.widget.pullableview.PullToRefreshLayout;
import com.lu9.widget.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情界面
 *
 */
public class StoreDetailsActivity extends Activity implements View.OnClickListener, MyScrollView.OnScrollListener
{
    /**
     * Read from the launching intent in onCreate and sent with every request. It is also
     * overwritten by each loadStoreDetails call.
     */
    String storeId;  // 门店Id
    private String keywords;  // 关键字
    private int tabIndex = 0;
    private LinearLayout tabContainer = null;
    LinearLayout stickyView;
    private TextView defaultSortView;
    private TextView salesSortView;
    ImageView sortIcon;
    private LinearLayout stickyContainer;
    private RelativeLayout refreshView;
    /**
     * Set by showSticky and cleared by hideSticky, so it mirrors which container currently holds
     * stickyView.
     */
    private boolean isSticky;// 当前是否处于粘连效果显示状态
    private RelativeLayout loadMoreView;
    PullToRefreshLayout refreshLayout;
    LinearLayout topContainer;
    ImageView headerImage;
    StoreDetailsBean.Data storeData;// 门店详情数据
    /**
     * Stays 0 until the window first gains focus. Until then every scrollY, 0 included, counts as
     * past the threshold.
     */
    private int stickyThreshold;   // 粘连效果显示的阈值
    private RelativeLayout anchorLayout;
    TextView titleView;
    PullableScrollView scrollView;
    MyGridView goodsGrid;
    private List<StoreDetailsBean.Data.PorList> goodsList;// 门店商品列表
    StoreDetailsAdapter adapter;
    Lu9LoadingPage loadingPage;
    /**
     * Together with pageSize and the sort fields, this always holds the values of the most recent
     * request, because loadStoreDetails copies them from its parameter before posting.
     */
    int pageNumber = 1;// 加载第几页
    int pageSize = 20;// 每页多少条
    int sortColumn;
    int sortDirection = 0;
    boolean refreshing;
    boolean loadingMore;
    Boolean hasMore = true;
    Handler uiHandler = new StoreDetailsHandler(this);
    int lastPosition = -1;
    private Boolean initialized = true;
    /**
     * Lets scrollToTop ignore its first call and react only to later ones.
     */
    private boolean initialScroll = true;// 首次调用滚动到顶部时跳过滚动的辅助标志

    /**
     * 连接网络的封装方法
     * @param params 网络请求所用的参数
     */
    final void loadStoreDetails(StoreDetailsParamsBean params)
    {

        // The fields are updated before the post, so they already describe this request while it
        // is in flight. Paging and re-sorting can then be rebuilt from them.
        this.storeId = params.storeId;
        this.pageNumber = params.pageNumber;
        this.pageSize = params.pageSize;
        this.keywords = params.Keywords;
        this.sortColumn = params.sortColumn;
        this.sortDirection = params.sortDirection;
        // The response goes to a StoreDetailsResultCallback that holds this activity. Nothing here
        // waits for it; this method returns as soon as the request is posted.
        NetUtils.postJson("http://services.shop.example/api/business/storeDetail",params, new StoreDetailsResultCallback(this));
    }

    private void initViews()
    {
        // The list is created empty before the first request is sent.
        goodsList = new ArrayList<StoreDetailsBean.Data.PorList>();
        loadingPage = (Lu9LoadingPage) findViewById(R.id.loading_page);
        topContainer = (LinearLayout) findViewById(R.id.layout_top_container);
        stickyView = (LinearLayout) findViewById(R.id.sticky_view);
        anchorLayout = (RelativeLayout) findViewById(R.id.anchor_layout);
        stickyContainer = (LinearLayout)findViewById(R.id.sticky_container);
        titleView = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        // The refresh listener is given this activity, so pull gestures can call back into its
        // loading methods.
        refreshLayout.setOnRefreshListener(new StoreRefreshListener(this));
        loadMoreView = (RelativeLayout)findViewById(R.id.rl_loadmore);
        refreshView = (RelativeLayout)findViewById(R.id.rl_header);
        ImageView imageView = (ImageView) findViewById(R.id.btn_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
        headerImage = (ImageView) findViewById(R.id.iv_logo);
        scrollView = (PullableScrollView) findViewById(R.id.pullable_scroll_view);
        scrollView.setOnScrollListener(this);
        goodsGrid = (MyGridView) findViewById(R.id.grid_view);
        goodsGrid.setFocusable(false);
        // A transparent selector, so grid items show no highlight when pressed.
        goodsGrid.setSelector(new ColorDrawable(0));
        sortIcon = (ImageView)findViewById(R.id.sort_price_icon);

        // The loading page is shown before the first request goes out. It covers the content until
        // something hides it again.
        loadingPage.setVisibility(View.VISIBLE);
        // The first page loads with an empty keyword, sort column 1 and direction 0, the same
        // values the default-sort button sends. pageSize is still its initial 20 at this point.
        loadStoreDetails(new StoreDetailsParamsBean(storeId,1,pageSize,"",1,0));

        salesSortView = (TextView)
            findViewById(R.id.sales_sort);
        salesSortView.setOnClickListener(this);
        defaultSortView = (TextView)
            findViewById(R.id.default_sort);
        defaultSortView.setOnClickListener(this);

        LinearLayout storeViewToggle = (LinearLayout) findViewById(R.id.ll_store_view_toggle);
        storeViewToggle.setOnClickListener(new StoreViewToggleClickListener(this));

    }

    /**
     * 隐藏粘连视图
     */
    final void hideSticky()
    {
        // stickyView is moved back into topContainer with addView. The call has no index, so the
        // view is appended after topContainer's existing children.
        isSticky = false;
        stickyContainer.removeView(stickyView);
        stickyContainer.setVisibility(View.INVISIBLE);
        topContainer.addView(stickyView);
        LogUtils.e("隐藏的view隐藏");
    }

    /**
     * 显示粘连视图
     */
    private void showSticky()
    {
        isSticky = true;
        // The view is detached from topContainer first, because a view that still has a parent
        // cannot be added to another container.
        topContainer.removeView(stickyView);
        stickyContainer.addView(stickyView);
        stickyContainer.setVisibility(View.VISIBLE);
        LogUtils.e("隐藏的view显示");
    }

    /**
     * 滚动到顶部,首次调用时不滚动
     */
    public  void  scrollToTop(){
        LogUtils.e("滚动到顶部!");
        // On the first call the flag is only cleared and nothing scrolls. Every later call
        // smooth-scrolls to the top.
        if (!initialScroll)
        {
            scrollView.smoothScrollTo(0,0);
        }
        else
        {
            initialScroll = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.default_sort:
                // This is a no-op when stickyView is not in topContainer. When it is, removing it
                // lets hideSticky's addView succeed instead of failing on a view that already has
                // a parent.
                topContainer.removeView(stickyView);
                scrollView.smoothScrollTo(0, 0);
                hideSticky();
                loadingPage.setVisibility(View.VISIBLE);
                // A re-sort always starts again from page 1 with an empty keyword. This button
                // sends sort column 1 and direction 0.
                loadStoreDetails(new StoreDetailsParamsBean(storeId, 1, pageSize,"", 1, 0));
                sortIcon.setImageDrawable(getResources().getDrawable(R.drawable.list_price_default));
                break;
            case R.id.sales_sort:
                topContainer.removeView(stickyView);
                scrollView.smoothScrollTo(0, 0);
                hideSticky();
                loadingPage.setVisibility(View.VISIBLE);
                // The same reload as the default-sort button, except that sort column 3 is sent.
                loadStoreDetails(new StoreDetailsParamsBean(storeId, 1, pageSize, "", 3, 0));
                sortIcon.setImageDrawable(getResources().getDrawable(R.drawable.list_price_default));
                break;
            case R.id.btn_right:  // 进入门店搜索界面
                Intent intent = new Intent(this, StoreSearchActivity.class);
                // The store id is passed on so that the search screen stays limited to this store.
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 设置界面布局
        setContentView(R.layout.activity_store_details);
        // 获取上个界面传递过来的数据
        storeId = getIntent().getStringExtra("storeId");
        initViews();
    }

    @Override
    public void onScroll(int scrollY)
    {
        // The parent checks mean showSticky and hideSticky run only when the view actually needs
        // to move. Repeated scroll events past the same side of the threshold change nothing.
        if (scrollY >= stickyThreshold)
        {
            if (stickyView.getParent() != stickyContainer)
            {
                showSticky();
            }
        }
        else
        {
            if (stickyView.getParent() != topContainer)
            {
                hideSticky();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            // The anchor's bottom is only meaningful after layout, so it is read here and read
            // again every time the window regains focus.
            stickyThreshold = anchorLayout.getBottom();
        }
    }
}
