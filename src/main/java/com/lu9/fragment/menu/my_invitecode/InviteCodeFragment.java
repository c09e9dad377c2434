/*
 * Lists the current user's invite codes, filtered by a used-state value. onCreateView reads the
 * filter from the arguments, injects the annotated views and calls loadInviteCodes.
 * loadInviteCodes shows the loading page and posts the request, and InviteCodeResultCallback
 * forwards the answer to the handler. InviteCodeHandler then fills listView or shows the empty or
 * error view. A retry from the error page calls loadInviteCodes again through RetryClickListener.
 */
package com.lu9.fragment.menu.my_invitecode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.InviteCodeAdapter;
import com.lu9.bean.InviteCodeParamsBean;
import com.lu9.bean.MyInviteCodeBean;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class InviteCodeFragment extends Fragment {

	/**
	 * Fields marked with ViewInject stay null until ViewUtils.inject runs in onCreateView.
	 */
	@ViewInject(R.id.list_view)
	ListView listView;

	@ViewInject(R.id.loadingPage)
	Lu9LoadingPage loadingPage;
	@ViewInject(R.id.emptyView2)
	TextView emptyView;

	/**
	 * Replaced by the server's list once a response is parsed.
	 */
	List<MyInviteCodeBean.Data> inviteCodes;
	/**
	 * Read once when the fragment is created; it is an empty string when no uid is stored.
	 */
	public String UID = PrefUtils.getString("uid", "");
	/**
	 * Default filter, overwritten from the arguments in onCreateView.
	 */
	String usedState = "0";
	InviteCodeAdapter adapter;
	/**
	 * Created along with the fragment, so it is bound to the looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new InviteCodeHandler(this);

	/** Used by the system when it recreates the fragment; usedState comes back from the arguments. */
	public InviteCodeFragment() {
	}

	/**
	 * Takes the used-state filter as a constructor argument, which is why the ValidFragment lint
	 * check is suppressed. It is kept in the arguments too, so a recreated fragment keeps it.
	 */
	@SuppressLint("ValidFragment")
	public InviteCodeFragment(String usedState) {
		Bundle args = new Bundle();
		args.putString("usedState", usedState);
		setArguments(args);
	}

	/**
	 * Must run after the views are injected, since it uses loadingPage. It requests only page 1
	 * with a page size of 100, so codes past the first 100 are not fetched here.
	 */
	final void loadInviteCodes() {
		loadingPage.setVisibility(View.VISIBLE);
		InviteCodeParamsBean inviteCodeParamsBean = new InviteCodeParamsBean();
		inviteCodeParamsBean.uId = UID;
		inviteCodeParamsBean.usedState = usedState;
		inviteCodeParamsBean.pageNumber = "1";
		inviteCodeParamsBean.pageSize = "100";
		NetUtils.postJson("http://services.mall.example/api/user/inviteCode", inviteCodeParamsBean, new InviteCodeResultCallback(this));
	}

	// 创建View视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Reading the filter here, not in the constructor, lets a recreated fragment get it back
		// from its arguments.
		usedState = getArguments().getString("usedState");

		View view = inflater.inflate(R.layout.fragment_invite_code, container, false);
		// Must come before loadInviteCodes, which uses the injected loadingPage.
		ViewUtils.inject(this, view);

		// Starts empty so the field is non-null before any response arrives.
		inviteCodes = new ArrayList<MyInviteCodeBean.Data>();
		loadInviteCodes();

		return view;
	}
}
