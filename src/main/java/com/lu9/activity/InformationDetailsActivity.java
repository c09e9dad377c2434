/*
 * Shows a news item's detail with its Cyan comment list underneath. initData sends the detail
 * request with newsId and, at the same moment, creates the Cyan instance and logs in, so content
 * and comments load side by side. loadingSuccess fills the header and hides loading only when
 * contentLoaded and commentsLoaded are both true, so it can be called after either side finishes.
 * Sending and replying go through showComment, setCommentId and handleSend, where commentId 0
 * means a top-level post.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.adapter.CommentAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.bean.InfoDetailsBean;
import com.lu9.comment.CommentListener;
import com.lu9.utils.CyUtils;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.lu9.widget.view.MyTitleBar;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** 资讯详情页 */
public class InformationDetailsActivity extends BaseActivity implements
		CommentListener {

	/**
	 * Read from the "id" extra in initView; used in the request URL, the Cyan topic key and the
	 * comment page id.
	 */
	private String newsId;

	@ViewInject(R.id.cmt_list)
	private ExpandableListView commentList;

	@ViewInject(R.id.sendComment_tv)
	private TextView commentButton;

	private View headerView;

	List<Comment> comments;

	@ViewInject(R.id.tv_commentCount)
	private TextView commentCountText;

	@ViewInject(R.id.webview_details)
	private WebView contentWebView;

	@ViewInject(R.id.tv_newsTitle)
	private TextView titleView;

	@ViewInject(R.id.iv_newsImage)
	private RoundedImageView imageView;

	@ViewInject(R.id.tv_newsSource)
	private TextView sourceView;

	@ViewInject(R.id.tv_publishTime)
	private TextView timeView;

	@ViewInject(R.id.tv_allCommentCount)
	private TextView commentCountView;

	/** 评论框 */
	EditText commentInput;
	/** 搜狐畅言 */
	private CyanSdk cySdk;

	/** 当前回复的评论id */
	private long commentId;
	/**
	 * Topic source id given to CommentAdapter and to the send call; it is not set in this class.
	 */
	long sourceId;

	int commentSort;

	/** 评论弹窗 */
	AlertDialog dialog;
	private String newsTitle;

	InfoDetailsBean.Data newsDetail;

	int commentTotal;

	/** 页面整体是否加载完成 */
	boolean contentLoaded;

	/** 评论是否加载完成 */
	private boolean commentsLoaded;

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean hide,
			boolean hide2) {
		super.setupTitleBar(titleBar, true, true);
		titleBar.setCenterText(R.string.title_info_details);
	}

	@Override
	protected void initData() {

		comments = new ArrayList<Comment>();

		setLoadingVisible(true);

		// The id travels in the query string and the JSON body is null.
		NetUtils.postJson("http://services.shop.example"
				+ "/api/business/StoreNewsDetail?id=" + this.newsId, null,
				new InfoDetailsResultCallback(this));

		CyUtils.getInstance();
		/** 畅言初始化与登陆 */
		cySdk = CyUtils.initCySdk(this);
		loginCy();
	}

	void showComments(List<Comment> comments) {
		
		// Comments pass through CyUtils.handData before the adapter is built.
		CyUtils.handData(comments);

		final CommentAdapter ca = new CommentAdapter(this, this, cySdk,
				this.sourceId, comments, this.commentSort, bitmapUtils, commentList, loadingPage);
		commentList.setAdapter(ca);

		// 畅言 FooterView
		View loadMoreView = View.inflate(this,
				R.layout.layout_comment_loadmore, null);
		loadMoreView.setOnClickListener(new InfoMoreCommentListener(this));

		// The footer-count check prevents duplicate load-more footers; the emptiness test reads
		// the comments field, not the argument.
		if (commentList != null && commentList.getFooterViewsCount() == 0
				&& this.comments.size() != 0) {
			LogUtils.e("添加脚布局!");
			commentList.addFooterView(loadMoreView);
		}

		// Every group is expanded so replies are visible; with 2 groups, expandGroup runs for 0
		// and 1.
		final int groupCount = ca.getGroupCount();
		// 展开二级列表
		for (int i = 0; i < groupCount; i++) {
			commentList.expandGroup(i);
		}

		commentCountText.setText("" + commentTotal);

		// The flag is set before loadingSuccess, so the header fills here if content has already
		// arrived.
		commentsLoaded = true;

		loadingSuccess();
	}

	/** 初始化列表头部与正文 WebView */
	private void initViews() {

		// Injecting against headerView binds the annotated fields found in the header layout.
		headerView = View.inflate(this, R.layout.header_info_details, null);
		ViewUtils.inject(this, headerView);

		// 设置正文容器
		WebViewUtils.initWebViewNoLink(this, contentWebView, false);

		// The header is added before showComments sets the adapter, as ListView requires on older
		// platform versions.
		commentList.addHeaderView(headerView);

	}

	private void initListeners() {

		commentList.setOnGroupClickListener(new InfoGroupClickListener(this));
	}

	private void loginCy() {

		AccountInfo info = new AccountInfo();
		info.isv_refer_id = uid; // 设置您系统中的用户id

		info.img_url = this.avatar;
		info.nickname = this.userName;// 设置用户昵称

		CyUtils.getInstance().loginCy(cySdk, info, new InfoLoginCallback(this));
	}

	/** 畅言评论数据 */
	final void loadTopic() {
		// The topic key joins R.string.id_prefix_info and newsId, the same id openCommentPage
		// sends, so both pages address one Cyan topic.
		CyUtils.getInstance().loadTopic(cySdk,
				getString(R.string.id_prefix_info) + this.newsId,
				"文章" + this.newsId, 3, 2, new TopicLoadListener(this));
	}

	/** 打开评论页面 */
	final void openCommentPage() {
		LogUtils.e("跳转到评论页");
		Intent intent = new Intent(InformationDetailsActivity.this,
				MyCommentActivity.class);
		intent.putExtra("id", getString(R.string.id_prefix_info)
				+ this.newsId);
		// Adds a fromInfo extra set to true, which the anchor page does not send.
		intent.putExtra("fromInfo", true);
		startActivity(intent);
	}

	@OnClick({ R.id.commentNumber_ll })
	public void commentNum(View view) {
		openCommentPage();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_information_details);

		ViewUtils.inject(this);

		// The default label is set after injection, which is what binds commentButton.
		commentButton.setText(getString(R.string.default_comment));
		newsTitle = getIntent().getStringExtra("title");
		// newsId must be read here before initData builds its URL from it; a missing extra leaves
		// it null, and the URL then ends in "null".
		newsId = getIntent().getStringExtra("id");
		LogUtils.e("传入的资讯id:" + newsId);
		initViews();

		initListeners();
	}

	@Override
	public void loadingFailer() {
		loadingPage.showErroePage(new InfoRetryClickListener(this));
	}

	@Override
	public void loadingSuccess() {
		// Header views are filled only after both loads finish, so newsDetail is read only once
		// both flags are set.
		if (contentLoaded && commentsLoaded) {
			titleView.setText(newsDetail.title);
			Picasso.with(this).load(newsDetail.image).fit().into(imageView);
			sourceView.setText("来源: " + newsDetail.storeName);

			LogUtils.i("--mNewsDetail.createTime:" + newsDetail.createTime);
			// The text is cut three characters past the last '-': for "yyyy-MM-dd HH:mm" the last
			// '-' is at 7, giving substring(0, 10) = "yyyy-MM-dd".
			timeView.setText(newsDetail.createTime.substring(0,
					newsDetail.createTime.lastIndexOf("-") + 3));
			commentCountView.setText("" + commentTotal);

			// 显示正文
			contentWebView.loadData(WebViewUtils.getHtmlData(newsDetail.content),
					"text/html; charset=UTF-8", null);

			// Loading is hidden only in this combined branch; with either flag unset, the view
			// stays up.
			setLoadingVisible(false);
		}

	}

	@OnClick({ R.id.sendComment_tv })
	public void sendComment(View view) {

		// Resetting to 0 makes the next send a top-level comment.
		this.commentId = 0;
		showComment(null);
	}

	@Override
	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	@Override
	public void showComment(final Comment comment) {

		// 显示评论弹窗
		commentInput = DialogUtils.showCySendDialog(this,
				new CommentSendCommand(this));

		String hint = "";
		if (comment != null) {
			LogUtils.e("回复的情况");
			// A reply shows "@nickname" as the hint; a new comment keeps the default hint.
			hint = "@" + comment.passport.nickname;
			commentInput.setHint(hint);
		} else {
			LogUtils.e("发布评论!");
		}
	}

	@Override
	public void handleSend(String comment) {
		setLoadingVisible(true);
		Log.e("发表评论的id: ", "" + commentId);
		CyUtils.getInstance().callBack(cySdk, comment, this.sourceId,
				this.commentId, new InfoCommentSubmitCallback(this));
	}

}
