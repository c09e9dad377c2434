/*
 * Lists invite codes using a ViewHolder kept in each row's tag, so recycled rows skip the
 * findViewById lookups. The usedState set at construction applies to every row: "1" shows the used
 * date and any other value hides it.
 */
package com.lu9.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.MyInviteCodeBean;

import java.util.List;

/**
 * Invite code rows: the code, and for used codes ("1") the date it was used.
 */
public class InviteCodeAdapter extends BaseAdapter {
	private List<MyInviteCodeBean.Data> list;
	private Context context;
	private String usedState;

	public InviteCodeAdapter(List<MyInviteCodeBean.Data> list, Context context, String usedState) {
		this.list = list;
		this.context = context;
		this.usedState = usedState;
	}

	@Override
	public int getCount() {
		// The list must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.l_list_invitecode, null);
			holder = new ViewHolder();
			holder.inviteCode = (TextView) convertView.findViewById(R.id.tv_invite_code);
			holder.usedDate = (TextView) convertView.findViewById(R.id.tv_used_date);
			// The tag holds the holder so a recycled row can read it back in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyInviteCodeBean.Data data = list.get(position);
		holder.inviteCode.setText(data.inviteCode);
		if ("1".equals(usedState)) {
			holder.usedDate.setVisibility(View.VISIBLE);
			holder.usedDate.setText(data.usedDate);
		} else {
			// GONE also removes the space the date would otherwise take.
			holder.usedDate.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView inviteCode;
		TextView usedDate;
	}
}
