/*
 * A tap on a news row passes that row's NewsId to InformationFragment.loadNews.
 */
package com.lu9.fragment.menu.brand;

import android.view.View;

import com.lu9.bean.BrandInfomationBean.Data.NewsArray;

class NewsItemClickListener implements View.OnClickListener {
	NewsAdapter adapter;
	NewsArray newsArray;

	NewsItemClickListener(NewsAdapter adapter, NewsArray newsArray) {
		this.adapter = adapter;
		this.newsArray = newsArray;
	}

	@Override
	public void onClick(View v) {
		// 加载资讯详情
		adapter.informationFragment.loadNews(newsArray.NewsId);
	}
}
