/*
 * Shows a comment thread from the Cyan SDK in a pull-to-refresh expandable list and lets the user
 * post new comments or replies. initView reads the intent extras, builds the SDK and binds the
 * list. initData shows the loading indicator, resets the comment list and logs in through CyUtils.
 * Topic loads, page loads and posts each report back through their own callback objects.
 * showComments either builds the adapter or refreshes it, and then sets dataLoaded so
 * loadingSuccess can hide the indicator. commentId is shared between setCommentId, toComment and
 * handleSend, and decides what the next post replies to.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.adapter.CommentAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.comment.CommentListener;
import com.lu9.utils.CyUtils;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;
import com.lu9.widget.view.MyTitleBar;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 提取搜狐畅言的评论模块, 放入此布局中, 居于覆盖的位置
 */
public class MyCommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, CommentListener {


    /**
     * This field is not injected. initView takes it from refreshList, so it stays null until
     * initView has run.
     */
    private ExpandableListView expandableList;
    @ViewInject(R.id.refresh_list)
    private PullToRefreshExpandableListView refreshList;
    @ViewInject(R.id.tv_comment_hint)
    private TextView subtitleView;   //评论入口 底部 layout
    private TextView titleView; //标题, 包含父类布局
    /**
     * Read from the "fromInfo" extra, false when missing; onStart uses it to pick the title texts.
     */
    private boolean fromInfo;

    int totalCount;
    /**
     * Decides which branch showComments takes: when true the existing adapter is only notified,
     * otherwise a new adapter is built.
     */
    boolean refreshing;
    /**
     * Stays false until the first showComments, so loadingSuccess does nothing before any comments
     * arrive.
     */
    private boolean dataLoaded;

    CommentAdapter commentAdapter;
    private CyanSdk cyanSdk;
    long topicId;
    List<Comment> comments;
    /**
     * Id of the comment the next post replies to; 0 is the value used for a new top-level comment.
     */
    private long commentId;
    private String defaultUrl = "http://world.huanqiu.com/exclusive/2015-11/8057401.html";
    /** 唯一区分键 */
    private String sourceId;
    /**
     * Falls back to sourceId when the "title" extra is empty or missing.
     */
    private String topicTitle;

    /** 每页显示数目 */
    private int pageSize = 30;
    /** 当前页码 */
    private int pageNo = 1;
    /**
     * Passed together with pageSize to loadTopic when the topic is loaded.
     */
    private int pageStep = 5;


    /**
     * 得到评论列表的回调, 将数据显示在组件中
     *
     * @param list
     */
    void showComments(List<Comment> list) {

        CyUtils.handData(list);
        if (refreshing) { //刷新数据的时候
            Log.e("刷新数据", "刷新");
            // The refresh branch keeps the current adapter, notifies it and moves the selection
            // back to the first group.
            commentAdapter.notifyDataSetChanged();
            refreshing = false;
            expandableList.setSelectedGroup(0);
        } else {
            LogUtils.e("初始化数据");
            // The first load builds the adapter with the SDK, topicId, the list, totalCount and
            // the loading page, then attaches it.
            commentAdapter = new CommentAdapter(this, this, cyanSdk, topicId,
                    list, totalCount, bitmapUtils, expandableList, loadingPage);
            expandableList.setAdapter(commentAdapter);


            View footerView = View.inflate(this, R.layout.l_refreshview, null);
            footerView.setOnClickListener(new RefreshClickListener(this));

            // A footer is inflated each time but added only when the list has none yet and holds
            // rows, so an empty first result gets no footer and a repeat call adds no second one.
            if (expandableList != null && expandableList.getFooterViewsCount() == 0
                    && expandableList.getCount() != 0) { //添加脚布局
                LogUtils.e("添加脚布局!");
                expandableList.addFooterView(footerView);
            }
        }

        Log.e("list.size(): ", String.valueOf(commentAdapter.getGroupCount()));
        // Every group is expanded so its child rows show without a tap; for example, 3 groups
        // means expandGroup(0) through expandGroup(2).
        for (int i = 0, count = commentAdapter.getGroupCount(); i < count; i++) {
            expandableList.expandGroup(i);
        }

        //重置commentId
        commentId = 0;
        // dataLoaded must be true before loadingSuccess is called, because loadingSuccess checks
        // it before hiding the indicator and ending the pull-to-refresh.
        dataLoaded = true;
        loadingSuccess();
    }

    private void initViews() {
        expandableList.setOnGroupClickListener(new CommentGroupClickListener(this));

    }

    /**
     * 登录到畅言通行证
     */
    private void loginCyan() {
        AccountInfo accountInfo = new AccountInfo();
        // The account fields come from uid, userName and avatar inherited from the base activity.
        accountInfo.isv_refer_id = uid;
        accountInfo.nickname = userName;
        accountInfo.img_url = avatar;

        CyUtils.getInstance().loginCy(cyanSdk,accountInfo,new CyanLoginCallback(this));
    }

    /**
     * 加载评论
     */
    final void loadTopic4() {
        // The topic is keyed by sourceId, with pageSize 30 and pageStep 5; TopicLoadCallback
        // receives the result.
        CyUtils.getInstance().loadTopic(cyanSdk,sourceId,topicTitle,pageSize,pageStep,new TopicLoadCallback(this));
    }

    /**
     * 加载数据更多数据
     */
    final void loadMore() {
        setLoadingVisible(true);
        LogUtils.e("加载更多的数据!");

        // The size is taken before the request and passed to the callback together with the shared
        // comments list. pageNo is raised first, so the first loadMore asks for page 2; for
        // example, with 30 comments, oldSize is 30 and the request is for page 2.
        int oldSize = comments.size();
        ++pageNo;
        CyUtils.getInstance().nextPage(cyanSdk,topicId,pageSize,pageNo,comments,new CommentsPageCallback(this,oldSize));
    }


    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        super.setupTitleBar(titleBar, true, true);
        // The center text view is kept so onStart can set the title.
        titleView = titleBar.getTvCenter();
    }


    /**
     * 返回上一层 TitleBar -> onClick
     *
     * @param v
     */
    @Override
    public void back(View v) {
        finish();
    }

    /**
     * 发表评论 网络请求
     *
     * @param content 评论内容
     */
    @Override
    public void handleSend(String content) {
        setLoadingVisible(true);

        Log.e("发表评论的id: ",commentId+"");
        // The post goes out with the current commentId: 0 after toComment, or whatever
        // setCommentId last stored. SubmitCallback receives the result.
        CyUtils.getInstance().callBack(cyanSdk,content,topicId,commentId,new SubmitCallback(this));

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        setLoadingVisible(true);
        // A fresh empty list replaces the old one on every call, including each pull-to-refresh.
        comments = new ArrayList<>();
        loginCyan();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        setContentView(R.layout.l_mycomment);
        ViewUtils.inject(this);

        // This must come after ViewUtils.inject, because refreshList is null until injection.
        expandableList = refreshList.getRefreshableView();
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START); //只支持下拉刷新
        refreshList.setOnRefreshListener(this);
        //上层 resId 决定评论属于哪一个
        sourceId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        fromInfo = getIntent().getBooleanExtra("fromInfo",false);
        // For example, id "abc" with no title gives topicTitle "abc".
        topicTitle = TextUtils.isEmpty(title) ? sourceId : title;

        LogUtils.e("传递过来的咨询id:" + sourceId);
        // loginCyan and every load use cyanSdk, so it has to exist before initData runs.
        cyanSdk = CyUtils.initCySdk(this);
        initViews();
    }

    @Override
    public void loadingSuccess() {
        // Before the first showComments this does nothing, so an early call leaves the indicator
        // showing.
        if (dataLoaded) { //加载完成时候使状态生效
            LogUtils.e("所有数据加载完成!");
            setLoadingVisible(false);
            refreshList.onRefreshComplete();
        }
    }

    @Override
    public void loadingFailer() {
    }


    /**
     * 刷新操作
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        LogUtils.e("刷新界面");
        // A pull-to-refresh reruns the whole start-up: a new empty list and a new login.
        initData();
    }

    /**
     * 评论界面在活动展示前, 设置标题
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The info title and hint are used only when fromInfo is true; otherwise only the title
        // changes and the hint keeps its layout text.
        if (fromInfo) {
            LogUtils.e("来自资讯详情界面");
            titleView.setText(R.string.info_title);
            subtitleView.setText(R.string.info_commment);
        } else {
            titleView.setText(R.string.broadcast);
        }
    }

    /**
     * 设置发表评论的 id
     *
     * @param commentId
     */
    @Override
    public void setCommentId(long commentId) {
        // Stores the reply target that the next handleSend will use.
        this.commentId = commentId;
    }

    public AlertDialog inputDialog;
    /**
     * 显示评论输入框
     *
     * @param comment
     */
    @Override
    public void showComment(Comment comment) {
        // A new dialog is built on every call. This method never changes commentId, so a reply
        // target must be set with setCommentId before the user sends.
        commentInput = DialogUtils.showCySendDialog(this,new SendDialogCommand(this));
        if (comment != null) {
            LogUtils.e("回复的情况");
            // When replying, the input hint becomes "@" plus the nickname of the comment's author.
            commentInput.setHint("@" + comment.passport.nickname);
        } else {
            LogUtils.e("发布评论!");
        }
    }

    /**
     * The EditText returned by the send dialog; it is replaced each time showComment runs.
     */
    EditText commentInput;
    /**
     * 发表评论
     */
    @OnClick(R.id.btn_comment)
    public void toComment(View view) {
        // Reset so that a new comment is not sent as a reply to a comment chosen earlier.
        commentId = 0;
        showComment(null);
    }



}
