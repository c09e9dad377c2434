/*
 * Lists the user's delivery addresses and reloads them from the server in every onResume, so
 * changes made on other screens appear on return. showOptionsDialog opens a bottom dialog whose
 * action listener receives the chosen position. removeReceiver and updateReceiver work on the
 * shared receivers list and the pendingId marker. Network results go to callback classes that hold
 * this activity. Back always sets result code 101 with a null "aData" extra.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.ModifyReceiverBean;
import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.NetUtils;
import com.lu9.widget.view.MyTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类名称：ReceiverListActivity 类描述：收货地址管理，展示及可以增删改。
 */
public class ReceiverListActivity extends BaseActivity {

	/**
	 * These dialog views are looked up again every time showOptionsDialog runs.
	 */
	private RelativeLayout dialogLayout;
	private TextView editView;
	private TextView cancelView;
	@ViewInject(R.id.rc_listView)
	ListView listView;
	@ViewInject(R.id.rc_isEmpty)
	TextView emptyView;
	ReceiverAddressAdapter adapter;
	/**
	 * removeReceiver mutates this list and then notifies the adapter, so both must be set before
	 * it is called.
	 */
	List<ReceiverAddressBean.Data> receivers;
	AlertDialog dialog;
	/**
	 * Read from the "canSelecte" extra, spelled as it is, defaulting to false.
	 */
	boolean canSelect;
	private int selectedPosition = 0;
	@ViewInject(R.id.rc_addBtn)
	private Button addButton;
	/**
	 * While this holds "-1", removeReceiver removes the item locally. updateReceiver also sends
	 * this value as the record id.
	 */
	String pendingId = "-1";
	Handler handler = new ReceiverListHandler(this);

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean leftVisible,
			boolean rightNavigateVisible) {
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.title_receivers));
	}

	@Override
	public void back(View view) {
		onBackPressed();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_receiver);
		ViewUtils.inject(this);
		initListeners();
		// Read after the listeners are attached, from the "canSelecte" key.
		canSelect = getIntent().getBooleanExtra("canSelecte", false);// 是否可以选择收货地址
	}

	void showOptionsDialog(final int selectedPosition) {
		dialog = new AlertDialog.Builder(this).create();
		View contentView = getLayoutInflater().inflate(
				R.layout.receiver_option_dialog, null);
		dialogLayout = (RelativeLayout) contentView
				.findViewById(R.id.receiver_option_dialog);
		editView = (TextView) contentView.findViewById(R.id.receiver_delete);
		cancelView = (TextView) contentView
				.findViewById(R.id.receiver_cancel_btn);
		editView.setOnClickListener(new ReceiverSelectClickListener(this,
				selectedPosition));
		cancelView.setOnClickListener(new DismissDialogClickListener(this));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		// Set after show(), because showing an AlertDialog installs its default content, which
		// would otherwise replace this layout.
		window.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		// Adds 20px padding on the sides and bottom, then makes the dialog full width with wrapped
		// height.
		window.getDecorView().setPadding(20, 0, 20, 20);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void initListeners() {
		addButton.setOnClickListener(new AddReceiverClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		setEdgeSize(50);
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up addresses added or edited on the modify screen.
		loadReceivers();
	}

	final void loadReceivers() {
		// A literal uid is used when nobody is logged in; otherwise the inherited uid field
		// replaces it.
		String uid = "125";
		if (((BaseApplication) getApplication()).getUserLoginState()) {

			uid = this.uid;
		}
		setLoadingVisible(true);
		// With uid "42" the body is {"uid":"42"}.
		final String userKey = "{\"uid\":\"" + uid + "\"}";
		NetUtils
				.postJson("http://services.example/api/business/receiverList", userKey,
						new ReceiverListResultCallback(this));
	}

	/**
	 * 方法描述 删除地址{receiver}
	 */
	void removeReceiver(ReceiverAddressBean.Data receiver) {
		// The list changes only while pendingId is "-1"; in either case the adapter is still
		// notified.
		if (pendingId.equals("-1")) {
			if (dialog != null) {
				this.dialog.dismiss();
			}
			receivers.remove(receiver);
			// The empty view is shown when the last address goes; nothing here hides it again.
			if (receivers.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();
		// The Serializable cast picks one putExtra overload for the null value; without it the
		// call would be ambiguous.
		intent.putExtra("aData", (Serializable) null);
		// 设置返回数据
		this.setResult(101, intent);
		scrollToFinishActivity();
	}

	/**
	 * 方法描述 更新地址{receiver}
	 */
	protected void updateReceiver(ReceiverAddressBean.Data receiver) {
		// pendingId fills the constructor slot that ReceiverModifyActivity fills with its
		// receiverId.
		ModifyReceiverBean model = new ModifyReceiverBean(uid,
				receiver.Consignee, receiver.Mobile, receiver.Address,
				receiver.isdefault, pendingId,
				receiver.said, receiver.RegionId);
		NetUtils.postJson("http://services.example/api/business/editReceiver", model,
				new ReceiverUpdateResultCallback(this, receiver));
	}

}
