/*
 * Renders one reply row under a parent comment from the Cyan comment SDK and wires its like and
 * reply controls. initView inflates item_comment into this layout and injects the annotated
 * fields, and setData then fills the name, like count and reply text. setData must run before any
 * click, because it stores the SDK, adapter, activity and listener that the click handlers read. A
 * like click calls CyUtils.ding and, on success, writes the returned count into the comment and
 * refreshes the adapter. A reply click opens a send dialog whose text goes to the CommentListener
 * along with this reply's comment id.
 */
package com.lu9.widget.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.CommentAdapter;
import com.lu9.comment.CommentListener;
import com.lu9.utils.CyUtils;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;

public class MyCommentChildView extends RelativeLayout {
	@ViewInject(R.id.tv_child_username)
	private TextView mTvChildUsername;
	@ViewInject(R.id.tv_content_parent)
	private TextView mTvContentParent;
	@ViewInject(R.id.tv_content)
	private TextView mTvContent;
	@ViewInject(R.id.rl_content_parent)
	private RelativeLayout mRlContentParent;
	@ViewInject(R.id.tv_zan)
	private TextView mTvZan;
	@ViewInject(R.id.view_child_line)
	private View mViewChildLine;
	@ViewInject(R.id.rl_child_content)
	RelativeLayout mRlChildContent;
	@ViewInject(R.id.rl_reback)
	private RelativeLayout mRlReback;
	/** rootView布局 */
	private View rootView;
	/**
	 * These fields stay null until setData stores them, and they are read later from the click
	 * callbacks; etInput is set when the reply dialog opens.
	 */
	CyanSdk cyanSdk;
	CommentAdapter mAdapter;
	Activity context;
	CommentListener myCommentInterface;
	EditText etInput;

	public MyCommentChildView(Context context) {
		super(context);
		initView();
	}

	public MyCommentChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyCommentChildView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	// 处理赞的操作
	private void hadleZan(final Comment comment, final TextView view,
			final long topicId) {
		// setOnClickListener replaces any earlier listener, so a recycled row acts on the comment
		// it shows now.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// A selected view sends nothing, so a second click on an already liked count makes
				// no request.
				if (!view.isSelected()) {
					CyUtils.getInstance().ding(cyanSdk, topicId,
							comment.comment_id,
							new CyanRequestListener<CommentActionResp>() {
								@Override
								public void onRequestSucceeded(
										CommentActionResp t) {
									Log.e("点赞成功>count", "" + t.count);
									comment.support_count = t.count;
									// The tag records which comment was liked, and setData
									// compares it with the shown comment id to restore or clear
									// the selected state.
									view.setTag(comment.comment_id);
									view.setSelected(true);
									// The count is written into the Comment object itself, so the
									// redraw that the adapter refresh triggers shows the new
									// number.
									mAdapter.notifyDataSetChanged();
								}

								@Override
								public void onRequestFailed(CyanException e) {
									Log.e("点赞失败>count", e.error_msg);
								}
							});
				}
			}
		});
	}

	// 处理回复的点击每个Item中的回复操作
	private void handleCallback(final Comment comment,
								RelativeLayout rl_reback,
								long topicId) {
		rl_reback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("子布局点击按钮:", "点击了回复按钮");
				// showCySendDialog returns the dialog's input field, and it is kept so the enter
				// callback can close the keyboard on it and the hint can be set below.
				etInput = DialogUtils.showCySendDialog(context,
						new DialogCommand() {
							@Override
							public void cancel(AlertDialog dialog,
									String content) {
							}

							@Override
							public void enter(final AlertDialog dialog,
									String content) {
								// Empty input only shows a toast and leaves the dialog open.
								if (TextUtils.isEmpty(content)) {
									UIUtils.showToastSafe(context.getString(R.string.mycomment_plese_edit_your_comment));
								} else {
									LogUtils.e("发送子布局评论");
									// The comment id is set before handleSend, so the listener
									// sends the reply against this comment.
									myCommentInterface
											.setCommentId(comment.comment_id);
									myCommentInterface.handleSend(content);
									KeyBoardUtils.closeKeybord(
											etInput, context);
									dialog.dismiss();
								}
							}
						});
				etInput.setHint("@" + comment.passport.nickname);
			}
		});
	}
	
	private void initView() {
		rootView = View.inflate(getContext(), R.layout.item_comment, this);
		// View.inflate with this as the root returns this, so injecting rootView binds the
		// annotated fields to the inflated children.
		ViewUtils.inject(rootView);
	}

	public void setData(final Comment parent, int position, Comment child,
						int childSize, int childCount, final CyanSdk cyanSdk,
						final CommentAdapter mAdapter, final long topicId,
						Activity context, CommentListener myCommentInterface) {

		this.context = context;
		this.cyanSdk = cyanSdk;
		this.mAdapter = mAdapter;
		this.myCommentInterface = myCommentInterface;
		mTvChildUsername.setText(StringUtils
				.getEncryptionPhoneName(child.passport.nickname));
		mTvZan.setText(String.valueOf(child.support_count));
		// For example, after comment 5 is liked, the count is selected only while the row shows
		// comment 5.
		mTvZan.setSelected(mTvZan.getTag() != null && mTvZan.getTag().equals(child.comment_id));
		mTvContent.setText(child.content);
		// For example, with childCount 3, only the row given childSize 2 shows the parent block
		// and divider.
		if (childSize == childCount - 1) {
			mRlContentParent.setVisibility(View.VISIBLE);
			mViewChildLine.setVisibility(View.VISIBLE);
			mTvContentParent.setText(parent.content);
		} else {
			mRlContentParent.setVisibility(View.GONE);
			mViewChildLine.setVisibility(View.GONE);
		}
		hadleZan(child, mTvZan, topicId);
		handleCallback(child, mRlReback, topicId);
	}
}
