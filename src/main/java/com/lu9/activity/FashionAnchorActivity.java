/*
 * Shows one fashion-anchor article with its Cyan comment thread below it. initData posts the
 * category type and id as JSON. loadingSuccess then works in two phases keyed on contentLoaded and
 * commentsLoaded. With content only, it fills the header from anchorData, sets up the pager and
 * starts Cyan init and login. Once showComments has built the comment list and set commentsLoaded,
 * its own call to loadingSuccess hides the loading view. Posting goes through showComment for the
 * dialog, then handleSend, which replies to commentId or posts a top-level comment when it is 0.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.adapter.CommentAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.bean.FashionAnchorBean;
import com.lu9.comment.CommentListener;
import com.lu9.utils.CyUtils;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.TeachMaskUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.view.MyTitleBar;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;
import java.util.List;

/** 时尚主播 */
public class FashionAnchorActivity extends BaseActivity implements
		CommentListener {

	/**
	 * Category sent as catetype in the request; it is read from the "type" intent extra in
	 * initView and is null if that extra is missing.
	 */
	private String type;

	/**
	 * Starts as "0" for the request, then loadingSuccess replaces it with anchorData.id;
	 * loadTopic2 and openCommentPage build their ids from whichever value it holds when they run.
	 */
	String id;

	@ViewInject(R.id.cmt_list)
	private ExpandableListView commentListView;

	/** 评论列表数据 */
	List<Comment> comments;

	/** 评论框 */
	EditText commentInput;

	private View headerView;

	/** 评论弹窗 */
	AlertDialog dialog;

	@ViewInject(R.id.tv_commentCount)
	private TextView commentCountView;

	/** 搜狐畅言 */
	private CyanSdk cySdk;

	/** 当前回复的评论id */
	private long commentId;

	/**
	 * Topic source id handed to CommentAdapter and to the send call; it is package-visible and is
	 * not assigned in this class.
	 */
	long sourceId;

	int commentSort;

	/**
	 * Total written to commentCountView by showComments.
	 */
	int commentTotal;

	/** 页面整体是否加载完成 */
	boolean contentLoaded;

	/** 评论是否加载完成 */
	boolean commentsLoaded;

	private TextView titleView;

	@ViewInject(R.id.ma_newsdate)
	private TextView dateView;

	@ViewInject(R.id.ma_personnumber)
	private TextView numberView;

	@ViewInject(R.id.ma_avatar)
	private ImageView avatarView;

	/** 文章内容 */
	@ViewInject(R.id.ma_content)
	private WebView contentWebView;

	@ViewInject(R.id.ma_viewpager)
	private ViewPager viewPager;

	/**
	 * Builds a Cyan account from the inherited uid, avatar and userName, then logs in with cySdk,
	 * so it must run after loadingSuccess creates that instance.
	 */
	private void loginCy2() {
		AccountInfo info = new AccountInfo();
		info.isv_refer_id = uid; // 设置您系统中的用户id

		info.img_url = this.avatar;
		info.nickname = this.userName;// 设置用户昵称

		CyUtils.getInstance().loginCy(cySdk, info,
				new FashionAnchorLoginCallback(this));
	}

	/** 设置 WebView */
	private void setupWebView(WebView webView) {
		// Shared WebView setup runs first; the client set next replaces any WebViewClient that
		// setup installed.
		WebViewUtils.initWebView(this, webView);

		webView.setWebViewClient(new FashionAnchorWebViewClient(this));
	}

	/** 畅言评论数据 */
	final void loadTopic2() {
		LogUtils.e("畅言的id:anchor_" + id);
		// The topic key is "anchor_" plus the id current at call time, so it depends on
		// loadingSuccess having already swapped in anchorData.id.
		CyUtils.getInstance().loadTopic(cySdk, "anchor_" + id,
				"文章" + id, 3, 2, new CommentLoadCallback(this));
	}

	/** 打开评论页面 */
	final void openCommentPage() {
		LogUtils.e("跳转到评论页");
		Intent intent = new Intent(this, MyCommentActivity.class);
		// The comment page gets the id under the R.string.id_prefix_anchor prefix rather than the
		// "anchor_" literal used in loadTopic2.
		intent.putExtra("id", getString(R.string.id_prefix_anchor) + this.id);
		startActivity(intent);
	}

	/** 显示评论信息 */
	void showComments(List<Comment> comments) {
		
		// Comments pass through CyUtils.handData before the adapter sees them.
		CyUtils.handData(comments);
		
		final CommentAdapter ca = new CommentAdapter(this, this, cySdk,
				this.sourceId, comments, this.commentSort, bitmapUtils,
				commentListView, loadingPage);
		commentListView.setAdapter(ca);

		// 畅言 FooterView
		View loadMoreView = View.inflate(this,
				R.layout.layout_comment_loadmore, null);
		loadMoreView.setOnClickListener(new FashionAnchorMoreCommentListener(
				this));

		// The footer-count check stops repeated calls from stacking load-more footers; the
		// emptiness test reads the comments field created empty in initData, not the argument.
		if (commentListView != null
				&& commentListView.getFooterViewsCount() == 0
				&& this.comments.size() != 0) {
			LogUtils.e("添加脚布局!");
			commentListView.addFooterView(loadMoreView);
		}

		// Every group is expanded so replies show without a tap; with 3 groups, expandGroup runs
		// for 0, 1 and 2.
		final int groupCount = ca.getGroupCount();
		// 展开二级列表
		for (int i = 0; i < groupCount; i++) {
			commentListView.expandGroup(i);
		}

		commentCountView.setText("" + commentTotal);
		// The flag is set before loadingSuccess, so that call takes its first branch when content
		// is already in and hides the loading view.
		commentsLoaded = true;

		loadingSuccess();
	}

	/** 初始化列表的头部VIEW */
	private void initHeaderView() {
		// The second inject binds annotated fields against headerView; setupWebView runs only
		// after both injects so contentWebView is bound.
		headerView = View.inflate(this, R.layout.header_view_fashionanchor,
				null);
		ViewUtils.inject(this, headerView);
		setupWebView(contentWebView);
		// The header is added before showComments sets any adapter, which ListView requires on
		// older platform versions.
		commentListView.addHeaderView(headerView);
	}

	private void initViews() {

		commentListView
				.setOnGroupClickListener(new FashionAnchorGroupClickListener(
						this));
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean hide,
			boolean hide2) {
		// The incoming flags are ignored and true, true is always passed; the center text view is
		// kept so loadingSuccess can set the title.
		super.setupTitleBar(titleBar, true, true);
		titleView = titleBar.getTvCenter();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_fashion_anchor);

		ViewUtils.inject(this);

		initHeaderView();
		initViews();

		type = getIntent().getStringExtra("type");

		// The request is always sent with id "0"; the id used afterwards comes back as
		// anchorData.id.
		id = "0";
		LogUtils.e("type:" + type);
		LogUtils.e("id:" + id);

	}

	@Override
	protected void initData() {

		// The loading view stays up until loadingSuccess sees both flags set.
		setLoadingVisible(true);
		comments = new ArrayList<Comment>();

		String url = "http://services.shop.example/api/business/fashionAnchor";
		// The body is built by concatenation, so type "a" gives {"catetype":"a","id":"0"}.
		String json = "{\"catetype\":\"" + type + "\",\"id\":\"" + id + "\"}";

		NetUtils.postJson(url, json, new FashionAnchorResultCallback(
				this));

	}

	/** 主播数据 */
	FashionAnchorBean.Data anchorData;

	@Override
	public void loadingFailer() {
		loadingPage.showErroePage(new FashionAnchorReloadListener(this));
	}

	@Override
	public void loadingSuccess() {
		// If both phases are done, only the loading view is hidden. If only content is in, the
		// header is filled and Cyan is started. If neither flag is set, nothing happens.
		if (commentsLoaded && contentLoaded) {
			setLoadingVisible(false);
		} else if (contentLoaded) {

			String zhuboText = "" + anchorData.number;

			id = anchorData.id;
			titleView.setText(anchorData.title);
			// Only the first three characters of anchorTime are shown, so "abcdef" gives "- abc
			// -"; a string shorter than three characters makes substring throw.
			dateView.setText("- " + anchorData.anchorTime.substring(0, 3)
					+ " -");
			numberView.setText(zhuboText);

			bitmapUtils.display(avatarView, anchorData.zhubo);

			// 显示正文
			contentWebView.loadData(
					WebViewUtils.getHtmlData(anchorData.html),
					"text/html; charset=UTF-8", null);

			viewPager.setAdapter(new MyPagerAdapter(this, anchorData.list,
					this));
			// The pager opens on index 1 rather than the first page.
			viewPager.setCurrentItem(1);

			CyUtils.getInstance();
			/** 畅言初始化与登陆 */
			cySdk = CyUtils.initCySdk(this);
			loginCy2();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The teach overlay for TEACH_ZHUBO is requested on every start.
		TeachMaskUtils.showTeachViewByTag(this, TeachMaskUtils.TEACH_ZHUBO,
				null);
	}

	@OnClick({ R.id.tv_Bottom_comment })
	public void talk(View view) {
		openCommentPage();
	}

	@OnClick({ R.id.commentNumber_ll })
	public void commentNum(View view) {
		openCommentPage();
	}

	@OnClick({ R.id.sendComment_tv })
	public void sendComment(View view) {

		// Resetting to 0 makes the next send a top-level comment rather than a reply to an earlier
		// target.
		this.commentId = 0;
		showComment(null);
	}

	@Override
	public void setCommentId(long commentId) {
		// Stores the reply target that handleSend passes to the send call.
		this.commentId = commentId;
	}

	@Override
	public void showComment(final Comment comment) {

		// 显示评论弹窗
		commentInput = DialogUtils.showCySendDialog(this,
				new CommentSendDialogCommand(this));

		String hint = "";
		if (comment != null) {
			LogUtils.e("回复的情况");
			// A reply shows "@nickname" as the hint; a new comment keeps the dialog's own hint.
			hint = "@" + comment.passport.nickname;
			commentInput.setHint(hint);
		} else {
			LogUtils.e("发布评论!");
		}
	}

	@Override
	public void handleSend(String comment) {
		// Loading shows during the send; CommentSubmitCallback receives the result.
		setLoadingVisible(true);
		Log.e("发表评论的id: ", "" + commentId);
		CyUtils.getInstance().callBack(cySdk, comment, this.sourceId,
				this.commentId, new CommentSubmitCallback(this));
	}

}
