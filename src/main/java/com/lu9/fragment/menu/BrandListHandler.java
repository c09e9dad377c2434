/*
 * Turns the brand-list request result into the brand fragment's sorted list and grid. A message
 * with what 0 carries the JSON response string: it is parsed into the fragment's brands, each
 * brand gets a sort letter, the side bar index is rebuilt from those letters, and the sorted list
 * feeds both the list adapter and the grid adapter. A message with what 1 hides the side bar, ends
 * both pull-to-refresh views and shows the error page with a retry listener. The handler writes
 * straight into package-visible fields of BrandFragment.
 */
package com.lu9.fragment.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.adapter.BrandListAdapter;
import com.lu9.bean.BrandListResultBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.widget.sort_listview.CharacterParser;
import com.lu9.widget.sort_listview.PinyinComparator;
import com.lu9.widget.sort_listview.SortAdapter;

import java.util.Arrays;
import java.util.Collections;

class BrandListHandler extends Handler {
	final BrandFragment fragment;

	BrandListHandler(BrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {// 处理品牌列表的请求结果
		switch (msg.what) {
		case 0:
			String result = (String) msg.obj;
			LogUtils.i("--result_brand:" + result);
			BrandListResultBean brandBean = GsonUtils.json2Obj(result,
					BrandListResultBean.class);

			fragment.brands = brandBean.data;

			LogUtils.i("--mList：" + fragment.brands);

			fragment.characterParser = CharacterParser.getInstance();

			fragment.pinyinComparator = new PinyinComparator();

			// 设置Sidebar的可见属性
			fragment.sideBar.setVisibility(View.VISIBLE);
			fragment.sideBar.setTextView(fragment.dialog);
			fragment.sideBar
					.setOnTouchingLetterChangedListener(new SideBarLetterListener(
							this));
			fragment.sideBar.invalidate();
			// An empty or missing list skips the letters, sorting and adapters, and only hides the
			// side bar again.
			if (fragment.brands != null && fragment.brands.size() > 0) {

				for (int i = 0; i < fragment.brands.size(); i++) {
					// Sort letter rule: take the first character of getSelling's result for the
					// name and uppercase it; A to Z becomes sortLetters, anything else puts the
					// brand under "#". For example, a result starting with "b" gives "B", and one
					// starting with "3" gives "#".
					String pinyin = fragment.characterParser
							.getSelling(
									fragment.brands
											.get(i).Name)
							.substring(0, 1).toUpperCase();
					if (pinyin.matches("[A-Z]")) {
						fragment.brands
								.get(i).sortLetters = pinyin
								.toUpperCase();
					} else {
						fragment.brands
								.get(i).sortLetters = "#";
					}
				}
				LogUtils.i("--mList2:" + fragment.brands.size());

				// 抽取所有的字母
				String[] left = fragment.extractLetters(fragment.brands);
				LogUtils.e("rightIndex" + Arrays.toString(left));
				fragment.sideBar.rightIndex = left;
				fragment.sideBar.invalidate();

				// 根据a-z进行排序源数据
				Collections.sort(fragment.brands,
						fragment.pinyinComparator);
				fragment.sortAdapter = new SortAdapter(
						fragment.getActivity(), fragment.brands);
				fragment.listView.setAdapter(fragment.sortAdapter);
				fragment.brandAdapter = new BrandListAdapter(
						fragment.brands,
						fragment.getActivity(),
						fragment.bitmapUtils);
				fragment.gridView.setAdapter(fragment.brandAdapter);
				// Either flag means a pull-to-refresh indicator is showing, so both views are
				// completed and the flags are cleared for the next load.
				if (fragment.refreshing || fragment.loaded) {
					fragment.listRefresh
							.onRefreshComplete();
					fragment.gridRefresh
							.onRefreshComplete();
					fragment.refreshing = false;
					fragment.loaded = false;
				}
			} else {
				fragment.sideBar.setVisibility(View.GONE);
			}
			fragment.loadingPage.setVisibility(View.GONE);
			break;
		case 1:
			fragment.sideBar.setVisibility(View.GONE);
			fragment.listRefresh.onRefreshComplete();
			fragment.gridRefresh.onRefreshComplete();
			fragment.loadingPage
					.showErroePage(new RefreshClickListener(
							this));
			break;
		default:
			break;
		}

	}
}
