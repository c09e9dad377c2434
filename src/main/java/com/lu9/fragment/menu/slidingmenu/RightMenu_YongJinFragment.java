/*
 * Shows a fixed right-menu list of four time ranges. A tapped row is only reported through a toast
 * and log lines. initMenuItems runs in onCreate, so menuItems is filled before onCreateView builds
 * the YongJinMenuAdapter from this fragment.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.lu9.R;
import com.lu9.bean.RightMenuBean;

import java.util.ArrayList;

public class RightMenu_YongJinFragment extends Fragment implements
		OnItemClickListener {

	private ListView listView;
	private YongJinMenuAdapter adapter;
	/**
	 * Package-visible list, rebuilt from scratch on every onCreate.
	 */
	ArrayList<RightMenuBean> menuItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMenuItems();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The super result is not used. The layout is inflated here without attaching it, and the
		// container adds it.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater
				.inflate(R.layout.right_menu, container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.lv_right_menu);
		adapter = new YongJinMenuAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initMenuItems() {
		menuItems = new ArrayList<RightMenuBean>();
		// The first entry's text equals ALL_OPTION_TITLE; the rest are time ranges in list order.
		String[] items = { "全部", "近一周", "近一个月", "近三个月" };
		for (String item : items) {
			RightMenuBean menuItem = new RightMenuBean();
			menuItem.setMenuItemName(item);
			menuItems.add(menuItem);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only reports the tapped position; no filter is applied or sent anywhere.
		Toast.makeText(getActivity(), "--arg2:" + position, Toast.LENGTH_LONG)
				.show();
		Log.i("", "--arg2:" + position);
		Log.i("", "------------------->" + position);
	}

}
