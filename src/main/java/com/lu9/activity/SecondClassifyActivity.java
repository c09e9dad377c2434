/*
 * Shows a product grid for one category, with a row of tab buttons built from the category tree, a
 * list of children for the selected tab, sales and newest sorting, and a right-side filter drawer.
 * Every load goes through getJsonData, which copies the request parameters into the activity's
 * fields (cid, page, sort, filters) and then posts them. The outcome arrives in loadingSuccess or
 * loadingFailer. Pull-down, pull-up and the sort buttons build their requests from those same
 * fields, so they keep the current category, sort and filters. The flags firstLoad, refreshing and
 * loadingMore tell loadingSuccess which kind of request just finished, so they must be set before
 * the request is sent.
 */
package com.lu9.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.CategoryListBean;
import com.lu9.bean.ThirdClassifyBean;
import com.lu9.bean.ThirdClassifyParamsBean;
import com.lu9.fragment.menu.slidingmenu.RightMenuFragment;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.TeachMaskUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * 产品的二级分类，用于展示产品列表和产品,滑动加载
 *
 */
public class SecondClassifyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView>, MenuDrawer.OnDrawerStateChangeListener {

    /**
     * Shows the children of the selected tab. loadTabCategory replaces its adapter and item
     * listener.
     */
    @ViewInject(R.id.tabListView)
    private ListView tabListView;

    /**
     * Made visible by showSubCategories, which fills it with the children of one entry from
     * currentCates.
     */
    @ViewInject(R.id.subList)
    ListView subList;

    /**
     * Stays hidden until showFiveLevel makes it visible.
     */
    @ViewInject(R.id.fiveLevelLayout)
    LinearLayout fiveLevelLayout;

    @ViewInject(R.id.tab_container)
    private LinearLayout tabContainer;//横向的滑动按钮容器

    @ViewInject(R.id.emptyText)
    private TextView emptyText;

    boolean tabSelected;//标题选中标识
    CategoryPopupAdapter cateAdapter;
    CategoryNameAdapter nameAdapter;

    /**
     * Sent with every request. getJsonData overwrites it from the parameters, so it always holds
     * the category of the latest request, which titltChioseOnClick compares with lastClickedCid.
     */
    public String cid;//用于保存类目的ID
    private GridView gridView;
    /**
     * Page of the latest request, starting at 1. A pull-up adds one, and loadingFailer takes it
     * back after a failed load-more.
     */
    public int page = 1;
    public int pageSize = 20;
    public List<String> filterAttr = new ArrayList<>();//筛选属性
    public String brandId = "";//二级分类品牌
    public String filterPrice = "";//二级分类价格

    //进入当前Activity时传入的类目ID
    String initCid;
    String allCateName;  //二级分类标题
    private TextView centerTitle;//标题栏的文本

    /**
     * Set only on the first successful load, from the children of the first entry in
     * classifyData.cateList. Its entries become the tab buttons in the same order, so a tab index
     * is also an index here.
     */
    private List<ThirdClassifyBean.Data.CateList> topCates;//每一次进来显示的顶部列表的数据

    /**
     * 二级产品列表
     */
    List<ThirdClassifyBean.Data.CateList> currentCates;//当前显示的列表bean数据集合

    //二级标题
    private String[] tabNames;//选项卡的标题数组

    @ViewInject(R.id.filterButton)
    RelativeLayout filterButton;

    @ViewInject(R.id.sales_sort)
    private TextView salesSortText;
    @ViewInject(R.id.new_sort)
    private TextView newSortText;

    @ViewInject(R.id.loadingLayout)
    RelativeLayout loadingLayout;//正在加载的页面

    @ViewInject(R.id.pullRefreshGrid)
    private PullToRefreshGridView pullRefreshGrid;

    private ProductAdapter goodsAdapter; //产品列表的适配器


    /**
     * Response of the latest request. loadingSuccess reads title, cateList and porList from it,
     * and onItemClick indexes porList by grid position.
     */
    ThirdClassifyBean.Data classifyData;//请求返回的数据
    //分类信息
    @ViewInject(R.id.sortArrow)
    ImageView sortArrow;


    /**
     * 分类的排序
     */
    public int sortColumn = 1;
    /**
     * Sort column and direction are sent with each request. The sort buttons set the direction to
     * 0 and the column to 3 for sales or 0 for newest, while the initial load uses column 1.
     */
    public int sortDirection = 0;

    /**
     * Created in initView. Its list, popupList, gets its item listener in bindListeners.
     */
    PopupWindow popupWindow; //二级选项弹出列表
    private View popupView;//二级列表的布局

    /**
     * Attached on the right, behind the content. Touch dragging is turned off, so it opens only
     * through openMenu.
     */
    private MenuDrawer menuDrawer;
    private RightMenuFragment rightMenu;//右侧筛选栏
    /**
     * Zero until onResume first computes two thirds of the screen width.
     */
    private int menuWidth;
    TextView rightText;//右边文本按钮

    boolean fiveLevelShown = false;//是否已显示五级分类
    Boolean defaultState = true;


    /**
     * Order matters here. initViews attaches the drawer and installs the page layout as its
     * content before ViewUtils.inject, so the injected views are found in that layout. The first
     * request is then sent for page 1 with the initial sort and no filters, and firstLoad is set
     * so that the tabs get built.
     */
    @Override
    protected void initView() {
        initViews();
        ViewUtils.inject(this);
        Intent intent = getIntent();
        initCid = intent.getStringExtra("cid");
        cid = initCid;
        allCateName = intent.getStringExtra("cname"); //标题

        /**
         * 添加右侧筛选栏
         */
        addRightMenuFragment();
        LogUtils.e("传递过来的数据: cid" + cid + "cAllname" + allCateName);

        // BOTH enables pull-down refresh and pull-up load-more, which the two OnRefreshListener2
        // methods handle.
        pullRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        gridView = pullRefreshGrid.getRefreshableView();
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        popupWindow = new PopupWindow(this);
        // Inflated without a parent. Only the list inside it is kept, in popupList.
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_list_layout, null); //拼接布局,二级、四级类目的布局
        bindPopupList(popupView);
        loadingLayout.setVisibility(View.GONE);
        bindListeners();

        /**
         * 第一次加载列表的数据
         */
        firstLoad = true;
        page = 1;
        getJsonData(new ThirdClassifyParamsBean(cid, sortColumn, sortDirection, page,
                pageSize, new ArrayList<String>(), null, null));
    }

    /**
     * 根据参数请求产品列表数据
     *
     * @param params
     */
    public void getJsonData(final ThirdClassifyParamsBean params) {
        //在请求数据之前禁用如下按钮和设置加载动画显示
        titleBar.getRightAll().setClickable(false);
        // Both title bar areas stay unclickable until loadingSuccess turns them back on.
        titleBar.getRlCenter().setClickable(false);
        loadingLayout.setVisibility(View.GONE);
        //设置加载的页面显示
        setLoadingVisible(true);

        // Pull and sort requests copy these fields, so a request made here becomes the current
        // state before its response arrives. For example, a sort request changes sortColumn at
        // once.
        cid = params.cateId;
        sortColumn = params.sortColumn;
        sortDirection = params.sortDirection;
        page = params.page;
        pageSize = params.pageSize;
        filterAttr = params.filterAttr;
        filterPrice = params.filterPrice;
        brandId = params.brandId;
        // The result is handled by a callback that holds this activity.
        NetUtils.postJson("http://services.shop.example/api/business/thirdMenu", params, new ProductListResultCallback(this));
    }

    /**
     * 显示五级分类
     */
    final void showFiveLevel() {
        fiveLevelShown = true;
        LogUtils.e("显示五级分类");
        fiveLevelLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        /*****************************
         * 初始化Menu,右上角的筛选栏
         *****************************/
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND,
                Position.RIGHT, MenuDrawer.MENU_DRAG_WINDOW);
        menuDrawer.setMenuView(R.layout.menu_frame);
        // The page's own layout becomes the drawer's content view, so ViewUtils.inject in initView
        // must run after this call.
        View contentView = View.inflate(this, R.layout.menu_content_second, null);
        menuDrawer.setContentView(contentView);
        // With TOUCH_MODE_NONE the drawer cannot be dragged open; titltChioseOnClick opens it
        // instead.
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        menuDrawer.setOnDrawerStateChangeListener(this);
        menuDrawer.setHardwareLayerEnabled(true);
        menuDrawer.setOnTouchListener(new NoTouchListener(this));
        menuDrawer.setDropShadow(R.drawable.menu_dropshadow);
        // The shadow width is 10 dp, converted to pixels.
        menuDrawer.setDropShadowSize(UIUtils.dip2px(10));
    }

    /*****************************
     * 为控态绑定监听
     *****************************/
    private void bindListeners() {
        filterButton.setOnClickListener(new SortToggleClickListener(this));
        salesSortText.setOnClickListener(this);
        newSortText.setOnClickListener(this);
        // popupList is assigned by bindPopupList, which initView calls before this method.
        popupList.setOnItemClickListener(new CategoryItemClickListener(this));
        pullRefreshGrid.setOnRefreshListener(this);

    }

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean showLeft, boolean showRight) {
        // The passed flags are ignored; the left and right parts of the title bar are always
        // requested.
        super.setupTitleBar(titleBar, true, true);
        rightText = titleBar.getTvRight();
        centerTitle = titleBar.getTvCenter();
        // Replaced by classifyData.title once loadingSuccess runs.
        titleBar.setCenterText("Cate");

        //中间添加三角形图标
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down_orange);
        // setCompoundDrawables draws a drawable only if its bounds are set, here to the drawable's
        // own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleBar.getTvCenter().setCompoundDrawables(null, null, drawable, null);

        titleBar.setRightText(getString(R.string.filter));
        titleBar.setOnCenterClickListener(new TitleBarClickListener(this));
        titleBar.setOnRightClickListener(new TitleClickListener(this));
    }


    /**
     * 设置顶部列表的内容
     *
     * @param position 当前点击的类目，点击哪一个位置，则加载哪一个位置在总数据里的二级分类下面商品信息
     */
    void loadTabCategory(int position) {
        // position indexes topCates, so it must be a tab index. If topCates is null or empty,
        // currentCates keeps its previous list.
        if (topCates != null && topCates.size() != 0) {
            currentCates = topCates.get(position).cateList;
        }

        if (currentCates != null) {
            // An empty child list shows emptyText but leaves the previous adapter on tabListView.
            if (currentCates.size() == 0) {
                LogUtils.e("四级分类下没有数据!");
                emptyText.setVisibility(View.VISIBLE);
            } else {
                LogUtils.e("设置四级分类的数据!");
                emptyText.setVisibility(View.GONE);
                // The selection flags live on the shared bean objects, so they are cleared before
                // a new adapter shows them.
                clearSelectTags(currentCates);//每次重新加载数据，清空标记过的选中状态
                cateAdapter = new CategoryPopupAdapter(this, currentCates);
                tabListView.setAdapter(cateAdapter);
            }
        }
        //点击四级列表
        tabListView.setOnItemClickListener(new SubCategoryItemClickListener(this));
    }


    private void bindPopupList(View popupView) {
        popupList = (ListView) popupView.findViewById(R.id.popup_list);
    }


    /**
     * Joins the names with commas and splits them again. Names A, B and C give "A,B,C" and then
     * ["A", "B", "C"], while a name that itself contains a comma yields more than one entry.
     */
    private String[] getCateNames(List<ThirdClassifyBean.Data.CateList> list) {
        //拼接成的字符字符串:标题
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ThirdClassifyBean.Data.CateList cate = list.get(i);
                // No comma is added after the last name.
                if (i != list.size() - 1) {
                    sb.append(cate.Name + ",");
                } else {
                    sb.append(cate.Name);
                }
            }
        }
        String tab = sb.toString();
        //截取的标题数组
        return tab.split(",");
    }

    /**
     * True only from initView until the first successful load; it gates building the tabs.
     */
    private boolean firstLoad;
    private ListView popupList; //二级筛选列表

    /**
     * Pull-down sets refreshing and pull-up sets loadingMore. loadingSuccess and loadingFailer
     * read and clear them.
     */
    boolean refreshing;
    boolean loadingMore;

    /**
     * 通过设置一个错误页面的重试的点击事件实现对数据的重新加载
     */
    @Override
    public void loadingFailer() {
        // A failed load-more undoes its page step, so page 4 goes back to 3 and the next pull-up
        // asks for page 4 again. The pull indicator is stopped, and the error page gets a retry
        // listener.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        refreshing = false;
        pullRefreshGrid.onRefreshComplete();
        loadingPage.showErroePage(new SecondClassifyRetryListener(this));
    }

    /**
     * Compared with cid in titltChioseOnClick to decide whether the drawer must reload its
     * categories.
     */
    private String lastClickedCid = "";

    /**
     * Runs after each successful request. The first time, it takes topCates from the first entry
     * of cateList, turns their names into tab buttons and shows the first tab's children; the
     * tabNames null check keeps this from repeating. It then stops the pull indicator, updates the
     * grid, shows the right title text, hides the loading page and re-enables the title bar.
     */
    @Override
    public void loadingSuccess() {
        centerTitle.setText(classifyData.title);
        if (firstLoad) {
            LogUtils.e("第一次设置数据!");
            firstLoad = false;
            // cateList must hold at least one entry here.
            topCates = classifyData.cateList.get(0).cateList;
            if (tabNames == null) {
                List<ThirdClassifyBean.Data.CateList> cates = null;
                if (topCates != null) {
                    cates = topCates;
                } else {
                    cates = null;
                }
                tabNames = getCateNames(cates);
                LogUtils.e("tabName:" + Arrays.toString(tabNames));
                addTabButtons(tabNames);//添加顶部按钮
                loadTabCategory(0);//第一次加载顶部第一个列表的数据
            }
        }

        if (refreshing || loadingMore) {
            if (loadingMore) {
                LogUtils.e("lastItemPosition>>>" + lastVisiblePosition);
                // Keeps the scroll near where the pull-up began. With lastVisiblePosition 19, the
                // grid jumps to item 17.
                gridView.setSelection(lastVisiblePosition - 2);
            }
            refreshing = false;
            pullRefreshGrid.onRefreshComplete();
        }

        //设置产品列表适配器
        goodsAdapter = new ProductAdapter(this, classifyData.porList);
        if (!loadingMore) {
            gridView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
            loadingMore = false;
        }
        // Image loading through bitmapUtils pauses during a fling but not during a plain scroll.
        gridView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
        gridView.setOnItemClickListener(this);//商品列表项的点击事件

        rightText.setVisibility(View.VISIBLE);
        //在此处取消刷新
        pullRefreshGrid.onRefreshComplete();
        //数据加载完成，设置加载的页面隐藏
        setLoadingVisible(false);
        //数据加载完成，设置复用的View开始可以点击
        titleBar.getRightAll().setClickable(true);
        titleBar.getRlCenter().setClickable(true);

    }

    /**
     * 清除四级分类的选中状态
     */
    void clearSelectTags(List<ThirdClassifyBean.Data.CateList> list) {
        // Only the isSelectTag flags are reset; the list itself is unchanged.
        for (int i = 0; i < list.size(); i++) {
            ThirdClassifyBean.Data.CateList cate = list.get(i);
            if (cate.isSelectTag) {
                cate.isSelectTag = false;
            }
        }
    }

    /**
     * 显示子分类列表
     *
     * @param position 点击展开的位置
     */
    void showSubCategories(int position) {
        // Reads currentCates, so position must index the list currently shown in tabListView.
        subList.setVisibility(View.VISIBLE);
        subList.setAdapter(new CategoryNameAdapter(this, currentCates.get(position).cateList));
    }

    /**
     * 添加顶部的标题按钮
     *
     * @param tabs 顶部列表的所有标题
     */
    private void addTabButtons(String[] tabs) {
        // Each tab is a new include_title view holding a button and an underline. Only the first
        // tab starts dark and underlined, which matches loadTabCategory(0).
        for (int i = 0; i < tabs.length; i++) {
            View view = View.inflate(SecondClassifyActivity.this, R.layout.include_title, null);
            Button button = (Button) view.findViewById(R.id.tab_button);

            View line = view.findViewById(R.id.view_line);
            button.setText(tabs[i]);
            if (i == 0) {
                button.setTextColor(Color.parseColor("#333333"));
                line.setVisibility(View.VISIBLE);

            } else {
                button.setTextColor(Color.parseColor("#666666"));
            }
            if (i == (tabs.length - 1)) {
            }
            button.setGravity(Gravity.CENTER_VERTICAL);

            // Each tab's listener is given the tab's name and its index i.
            final String CateName = tabs[i];
            button.setOnClickListener(new TitleSwitchClickListener(this, CateName, i));
            tabContainer.addView(view);

        }
        // With four tabs or fewer, the container is set to fill its parent with centered gravity,
        // so the buttons sit in the middle instead of at the start.
        if (tabContainer.getChildCount() <= 4) {
            LogUtils.e("按钮小于四个,居中显示!");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            layoutParams.gravity = Gravity.CENTER;//子布局挤向中间

            tabContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 高亮显示点击的TAB标题
     */
    void highlightTab(int index) {
        LogUtils.e("index:" + index);
        // The index follows the order in which the tabs were added.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View view = tabContainer.getChildAt(i);
            Button button = (Button) view.findViewById(R.id.tab_button);
            View line = view.findViewById(R.id.view_line);
            if (i == index) {
                button.setTextColor(Color.parseColor("#333333"));
                line.setVisibility(View.VISIBLE);
            } else {
                button.setTextColor(Color.parseColor("#666666"));
                line.setVisibility(View.GONE);
            }
        }
    }

    private void addRightMenuFragment() {
        // The filter fragment goes into right_menu_frame. The commit runs asynchronously, so
        // rightMenu exists as an object at once but may not be attached yet.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        rightMenu = new RightMenuFragment();
        fragmentTransaction.add(R.id.right_menu_frame, rightMenu);
        fragmentTransaction.commit();
    }

    /**
     * 上拉加载和下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Reloads page 1 with the current category, sort and filters. Setting refreshing makes
        // loadingSuccess stop the pull indicator.
        refreshing = true;
        page = 1;
        getJsonData(new ThirdClassifyParamsBean(cid, sortColumn, sortDirection, page,
                pageSize, filterAttr, brandId, filterPrice));
        LogUtils.e("下拉刷新数据!");
    }

    private int lastVisiblePosition = -1;

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        LogUtils.e("上拉加载数据");
        // Saved before the request so that loadingSuccess can scroll back near this item.
        lastVisiblePosition = gridView.getLastVisiblePosition();
        LogUtils.e("lastItemPosition>>>>>" + lastVisiblePosition);
        loadingMore = true;
        // The page is advanced before the response arrives; loadingFailer steps it back if the
        // load fails.
        page++;
        getJsonData(new ThirdClassifyParamsBean(cid, sortColumn, sortDirection, page,
                pageSize, filterAttr, brandId, filterPrice));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Computed only once. The division runs first, so a 1080-pixel-wide screen gives 1080 / 3
        // * 2 = 720 pixels.
        if (menuWidth == 0) {
            menuWidth = ScreenUtils.getScreenWidth(this) / 3 * 2;
            menuDrawer.setMenuSize(menuWidth);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Asks TeachMaskUtils for the overlay tagged for this list on every start.
        TeachMaskUtils.showTeachViewByTag(this, TeachMaskUtils.TEACH_LIST_DETAILL_TEACH, null);
    }

    public void setSelectedResult(List<CategoryListBean.Data.Values> values, int position) {
        // Forwards the chosen filter values and their position to the drawer fragment.
        rightMenu.updateSelected(values, position);
    }

    @Override
    public void onDrawerSlide(float openRatio, int offsetPixels) {

    }

    @Override
    public void onDrawerStateChange(int oldState, int newState) {
        // Switches the title bar translucency as the drawer starts closing or opening.
        if (newState == MenuDrawer.STATE_CLOSING) {
            // 抽屉正在关闭时
            ScreenUtils.getTranslusentTitleBar(this, 2131361804);
        } else if (newState == MenuDrawer.STATE_OPENING) {
            // 抽屉正在打开时
            ScreenUtils.getTranslusentTitleBar(this);
        }
    }


    /**
     * 响应二级列表产品的排序
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sales_sort://销量倒叙
                LogUtils.e("点击了销量按钮");
                // Both sort buttons request direction 0. Sales uses column 3 and newest uses
                // column 0; each resets to page 1 and keeps cid and the filters.
                if (sortDirection != 0) {
                    sortDirection = 0;
                }
                sortColumn = 3;
                page = 1;
                //请求新的数据加载新的页面
                getJsonData(new ThirdClassifyParamsBean(cid, sortColumn,
                        sortDirection, page, pageSize, filterAttr, brandId, filterPrice));
                sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_arrow));
                break;
            case R.id.new_sort://最新
                LogUtils.e("点击了最新按钮");
                if (sortDirection != 0) {
                    sortDirection = 0;
                }
                page = 1;
                sortColumn = 0;
                getJsonData(new ThirdClassifyParamsBean(cid, sortColumn, sortDirection, page,
                        pageSize, filterAttr, brandId, filterPrice));
                sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_arrow));
                break;
            default:
                break;
        }
    }

    /**
     * 点击跳转到产品详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into the latest porList.
        ThirdClassifyBean.Data.PorList portationList = classifyData.porList.get(position);
        //点击跳转到产品详情
        Intent intent = new Intent(this, GoodsDetailsNewSkuActivity.class);
        intent.putExtra("pid", portationList.pid);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * 返回的时候判断:右侧筛选栏是否打开
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Behaviour depends on the fragment back stack. With no entries, an open or opening drawer
        // has its filter cancelled and is closed; otherwise the press goes to the superclass. With
        // exactly one entry, only the value fragment's options are reset, and with more entries
        // nothing happens here.
        int count = fm.getBackStackEntryCount();
        LogUtils.e("count:" + count);
        if (count == 0) {
            int drawerState = menuDrawer.getDrawerState();
            if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
                // 如果栈为空且menu是打开的,关闭menu
                LogUtils.e("关闭第一层");
                rightMenu.cancelFilter(SecondClassifyActivity.this);
                // 关闭菜单
                menuDrawer.closeMenu();
            } else {
                super.onBackPressed();
            }
        } else if (count == 1) {
            LogUtils.e("关闭最底层");
            //取消复选框选中状态
            rightMenu.getValueFragment().selectAllOption();
        }
    }

    /**
     * 打开右侧筛选栏
     *
     * @param v
     */
    public void titltChioseOnClick(View v) {
        // The drawer reloads its categories only when cid has changed since the last opening.
        // lastClickedCid is updated after either branch.
        if (!lastClickedCid.equals(cid)) {
            LogUtils.e("前后点击的是不同的类目,获取新的数据");
            rightMenu.loadCategory(cid);
            menuDrawer.openMenu();
        } else {
            LogUtils.e("前后点击的是相同的条目,");
            menuDrawer.openMenu();
        }
        lastClickedCid = cid;

    }

    /**
     * 获取当前显示的二级分类对应的CID
     *
     * @return
     */
    public String getCid() {
        return cid;
    }


    /**
     * 获取当前抽屉布局
     *
     * @return
     */
    public MenuDrawer getmDrawer() {
        return menuDrawer;
    }


}
