/*
 * Handles a tap on an info row by first pausing the fragment's video player. It then opens
 * InformationDetailsActivity with the item's title and id as extras, started through the fragment.
 */
package com.lu9.fragment;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.InformationDetailsActivity;
import com.lu9.bean.InfoBean.Data.InfoList;

/** 资讯列表点击事件 */
class InfoItemClickListener implements View.OnClickListener{
	final InfoListAdapter adapter;
	final InfoList info;

	InfoItemClickListener(InfoListAdapter infoListAdapter, InfoList info){
		this.adapter = infoListAdapter;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		adapter.fragment
				.onPausePlayer();
		Intent intent = new Intent(adapter.fragment.getActivity(),
				InformationDetailsActivity.class);
		intent.putExtra("title", info.title);
		intent.putExtra("id", info.id);
		adapter.fragment.startActivity(intent);
	}	
}
