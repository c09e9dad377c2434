/*
 * Shows a store's goods that match a keyword in a pull-to-refresh grid. The user can re-sort by
 * sales or price, page through the results and open a goods detail page. initView sets the layout,
 * reads the store id from the launching intent and wires the views and listeners. loadStoreDetails
 * copies each request's parameters into fields and posts them to the store-detail endpoint with a
 * StoreSearchNetResult callback that holds this activity. The pull gestures then rebuild requests
 * from those stored fields, changing only the page number.
 */
package com.lu9.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.StoreDetailsBean;
import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店内商品搜索界面
 *
 */
public class StoreSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView>
{
    String keywords;  // 查询关键字
    String storeId;  // 查询的门店Id
    /**
     * Sort code sent with each request; onClick uses 3 for sales and 2 for price.
     */
    private int sortColumn;
    private ImageButton backButton;
    private LinearLayout searchBox;
    EditText keywordEdit;
    private ImageView clearButton;
    EditText searchEdit;
    LinearLayout filterLayout;
    private RelativeLayout sortLayout;
    private TextView salesSortView;
    private TextView priceSortView;
    ImageView sortIcon;
    RelativeLayout searchBarLayout;
    BitmapUtils bitmapUtils;
    TextView noDataText;
    Lu9LoadingPage loadingPage3;
    PullToRefreshGridView refreshGrid;
    GridView gridView;
    List<StoreDetailsBean.Data.PorList> goods;
    StoreSearchAdapter adapter;
    /**
     * Page numbers start at 1, and a pull-down resets this to 1.
     */
    int pageNumber = 1;  //加载第几页数据
    int pageSize = 20;  //每页数据条数
    /**
     * Direction sent with each request; both sort buttons send 0.
     */
    private int sortDirection = 0;   // 排序
    Boolean isFirstLoad = true;   // 是否首次加载数据标志位
    boolean refreshing;
    boolean loadingMore;
    /**
     * Stays -1 until a load-more records the grid's last visible position before its request.
     */
    int lastVisiblePosition = -1;
    Handler uiHandler = new StoreSearchHandler(this);

    /*
     * 访问网络的封装方法
     */
    void loadStoreDetails(StoreDetailsParamsBean params)
    {
        // Storing every parameter before posting lets later pull gestures repeat the same store,
        // keyword and sort.
        this.storeId = params.storeId;
        this.pageNumber = params.pageNumber;
        this.pageSize = params.pageSize;
        this.keywords = params.Keywords;
        this.sortColumn = params.sortColumn;
        this.sortDirection = params.sortDirection;
        NetUtils.postJson("http://services.shop.example/api/business/storeDetail",params, new StoreSearchNetResult(this));



    }

    private void initViews()
    {
        // onItemClick indexes this list directly by grid position.
        goods = new ArrayList<StoreDetailsBean.Data.PorList>();
        loadingPage3 = (Lu9LoadingPage) findViewById(R.id.loading_page);
        noDataText = (TextView) findViewById(R.id.text_no_data);
        refreshGrid = (PullToRefreshGridView) findViewById(R.id.search_grid_view);
        // BOTH turns on pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        refreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        gridView = refreshGrid.getRefreshableView();
        // A colour of 0 is fully transparent, so grid items show no press highlight.
        gridView.setSelector(new ColorDrawable(0));
        searchBarLayout = (RelativeLayout) findViewById(R.id.linearLayout_search_result);
        searchEdit = (EditText) findViewById(R.id.keyword_reInput_layout);
        clearButton = (ImageView) findViewById(R.id.inputdelete);
        // The clear icon has its own listener class rather than this activity's onClick.
        clearButton.setOnClickListener(new StoreSearchBackClickListener(this));
        filterLayout = (LinearLayout) findViewById(R.id.load_layout);
        searchBox = (LinearLayout) findViewById(R.id.main_relativeLayout_top);
        findViewById(R.id.search_back_main).setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.store_title_btn_back);
        backButton.setOnClickListener(this);
        priceSortView = (TextView) findViewById(R.id.price_sort);
        priceSortView.setOnClickListener(this);
        sortLayout = (RelativeLayout) findViewById(R.id.layout_price_sort);
        sortIcon = (ImageView) findViewById(R.id.sort_icon);
        sortLayout.setOnClickListener(new ViewModeToggleClickListener(this));
        salesSortView = (TextView) findViewById(R.id.search_sales_sort);
        salesSortView.setOnClickListener(this);
        searchEdit.setOnKeyListener(new SearchEnterKeyListener(this));
        keywordEdit = (EditText) findViewById(R.id.keyword_edit);
        keywordEdit.setOnKeyListener(new ClearSearchEnterKeyListener(this));
    }

    @Override
    protected void initView()
    {
        setContentView(R.layout.search_result);
        // 获取相应界面传递过来的数据
        storeId = getIntent().getStringExtra("storeId");
        bitmapUtils = new BitmapUtils(this);
        // Images loaded through bitmapUtils default to the 32-bit ARGB_8888 format.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        initViews();
    }

    /**
     * Empty: nothing happens here when loading succeeds.
     */
    @Override
    public void loadingSuccess()
    {
    }

    /**
     * Empty: nothing happens here when loading fails.
     */
    @Override
    public void loadingFailer()
    {
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search_back_main:
                finish();
                break;

            case R.id.search_sales_sort:
                loadingPage3.setVisibility(View.VISIBLE);
                // Re-sorting always restarts at page 1. loadStoreDetails also stores page 1, sort
                // column 3 and direction 0, so a later pull-up asks for page 2 of the sales order.
                loadStoreDetails(new StoreDetailsParamsBean(storeId, 1, pageSize,keywords, 3, 0));
                // Either sort choice resets the sort icon to its default price image.
                sortIcon.setImageDrawable(getResources().getDrawable(R.drawable.list_price_default));
                break;
            case R.id.price_sort:
                loadingPage3.setVisibility(View.VISIBLE);
                loadStoreDetails(new StoreDetailsParamsBean(storeId, 1, pageSize, keywords, 2, 0));
                sortIcon.setImageDrawable(getResources().getDrawable(R.drawable.list_price_default));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is used unchanged as the index into goods, so goods must match the adapter's
        // item order.
        StoreDetailsBean.Data.PorList item = goods.get(position);
        Intent intent = new Intent(this,
            GoodsDetailsNewSkuActivity.class);
        intent.putExtra("pid", item.Pid);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        refreshing = true;
        // A load-more that failed left its flag set; the refresh replaces the list.
        loadingMore = false;
        // The refresh reuses the current keyword and sort, so a price-sorted list stays
        // price-sorted.
        pageNumber = 1;
        loadStoreDetails(new StoreDetailsParamsBean(storeId, pageNumber, pageSize, keywords, sortColumn, sortDirection));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        // With pageSize 20 on page 2, 40 items means every page came back full and more may exist,
        // so page 3 is requested. With 35 items the last page was short, so no request is made.
        if(goods.size() == pageNumber * pageSize){
            lastVisiblePosition = gridView.getLastVisiblePosition();
            loadingMore = true;
            pageNumber ++;
            loadStoreDetails(new StoreDetailsParamsBean(storeId, pageNumber, pageSize,keywords, sortColumn, sortDirection));
        }else{
            // No request is sent on this path, so the pull-up indicator has to be stopped here.
            refreshGrid.onRefreshComplete();
            UIUtils.showToastSafe("没有更多数据");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The listener is attached on resume, after initView has already created refreshGrid.
        refreshGrid.setOnRefreshListener(this);
    }
}
