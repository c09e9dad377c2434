/*
 * Shows a brand's information tab: its story text, a video embedded in a WebView, and a list of
 * news items. initView binds the views, turns on window hardware acceleration when the SDK level
 * allows it, and sends two requests: the news list and a first news detail. onCreateView then
 * configures the WebView. onDataLoaded takes an information JSON, fills the texts and the
 * NewsAdapter, and either loads the generated player page or hides the video area. onPause and
 * onResume pass the lifecycle on to the WebView.
 */
package com.lu9.fragment.menu.brand;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.activity.BrandDetailsActivity;
import com.lu9.bean.BrandDetailsParamsBean;
import com.lu9.bean.BrandInfomationBean;
import com.lu9.bean.BrandInfomationBean.Data;
import com.lu9.bean.BrandInfomationBean.Data.NewsArray;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.BrandListView;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.video.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends Fragment {

	private RelativeLayout videoLayout;

	private View rootView;

	private VideoEnabledWebView webView;
	private BrandDetailsActivity activity;
	private String brandId;
	Lu9LoadingPage loadingPage;

	private boolean isFirstLoad = true;
	View customView = null;

	private TextView storyText;
	private TextView titleText;

	private BrandListView listView;

	private NewsAdapter newsAdapter;
	List<NewsArray> newsList;
	private int pageNum = 1;
	private int pageSize = 10;
	private String newsId = "";

	Handler handler = new InformationHandler(this);
	RelativeLayout webContainer;
	FrameLayout videoContainer;

	/**
	 * Parses the SDK level from the string Build.VERSION.SDK; a non-numeric value is logged and
	 * yields 0, which fails the >= 14 check in initView.
	 */
	public static int getSdkVersion() {
		int ver = 0;
		try {
			ver = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return ver;
	}

	/** 数据加载完成 */
	void onDataLoaded(Message msg) {
		// msg.obj must hold the information JSON with a data object present, because its fields
		// are read without checks.
		String json = (String) msg.obj;
		BrandInfomationBean bean = GsonUtils.json2Obj(json,
				BrandInfomationBean.class);
		Data datas = bean.data;
		storyText.setText(datas.story);
		titleText.setText(datas.VideoTitle);
		// The reply's list replaces the empty one set in initView, and a new NewsAdapter is set
		// each time.
		newsList = datas.newsArray;
		newsAdapter = new NewsAdapter(this);
		listView.setAdapter(newsAdapter);
		loadingPage.setVisibility(View.GONE);

		// The player page is built before the empty check but loaded only when VideoUrl has text;
		// otherwise the video block and its title are hidden.
		String videoUrl = buildVideoHtml(datas.VideoUrl);
		LogUtils.e("拼接的视频地址:" + videoUrl);
		LogUtils.i("--brandInfos.VideoUrl:" + datas.VideoUrl);
		if (!TextUtils.isEmpty(datas.VideoUrl)) {
			// With a null encoding argument, the markup is passed as text rather than base64.
			webView.loadData(videoUrl, "text/html; charset=UTF-8", null);
		} else {
			videoLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
		}
	}

	private void initView(View rootView) {
		newsList = new ArrayList<NewsArray>();
		activity = (BrandDetailsActivity) getActivity();
		brandId = activity.brandId;
		loadingPage = (Lu9LoadingPage) rootView.findViewById(R.id.lu9_lading_page);
		loadingPage.setVisibility(View.VISIBLE);

		videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video);
		// webContainer is another reference to videoLayout, and the WebView is looked up inside
		// it.
		webContainer = videoLayout;
		videoContainer = (FrameLayout) rootView.findViewById(R.id.player_container);
		webView = (VideoEnabledWebView) webContainer.findViewById(R.id.webView);

		storyText = (TextView) rootView.findViewById(R.id.tv_story);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);

		listView = (BrandListView) rootView.findViewById(R.id.lv_news);

		// The flag is set on the activity's window, so it applies to the whole activity, not only
		// this tab.
		if (getSdkVersion() >= 14) {
			getActivity().getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		// Both requests are sent here, so they are already in flight when onCreateView calls
		// initWebView.
		loadNewsList();
		loadDefaultNews();
	}

	/** 初始化的时候：加载最上面新闻 */
	private void loadDefaultNews() {
		String lastNewsId = PrefUtils.getString("NewsId", "");
		String content = "{\"NewsId\":\"5\"}";
		// The request body is a fixed JSON string, and the reply goes to
		// InformationDetailsResultCallback, not to the callback loadNews uses.
		NetUtils.postJson(
				"http://services.mall.example/api/business/brandNewsDetail",
				content, new InformationDetailsResultCallback(this));
	}

	/** 点击列表的时候加载新闻 */
	final void loadNews(String NewsId) {
		// Builds the same body shape for the chosen id, but the reply goes to
		// InformationListResultCallback.
		String content = "{\"NewsId\":\"" + NewsId + "\"}";
		LogUtils.i("--Infomation_jsonList:" + content);
		NetUtils.postJson(
				"http://services.mall.example/api/business/brandNewsDetail",
				content, new InformationListResultCallback(this));
	}

	/** 新闻列表 */
	private void loadNewsList() {
		BrandDetailsParamsBean bean = new BrandDetailsParamsBean();
		bean.brandid = brandId;
		// pageNum is private and never changed, so this always asks for the first 10 items.
		bean.page = pageNum;
		bean.pageSize = pageSize;
		NetUtils.postJson(
				"http://services.mall.example/api/business/brandNewsList",
				bean, new InformationResultCallback(this));
	}

	private void initWebView() {
		WebSettings settings = webView.getSettings();
		// JavaScript must be on for the embedded player script to build the player; plugins and
		// file access are enabled as well.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAllowFileAccess(true);
		settings.setLoadWithOverviewMode(true);

		settings.setLoadWithOverviewMode(true);

		// Both client objects get this fragment, so their callbacks can reach its views.
		webView.setWebChromeClient(new CustomViewChromeClient(this));
		webView.setWebViewClient(new InformationWebViewClient(this));
	}

	/**
	 * Builds a small HTML page with a fixed-size div and a player script that fills it. The video
	 * id goes into a single-quoted JavaScript string after escapeJsString, and a null id becomes
	 * the text "null".
	 */
	protected String buildVideoHtml(String videoUrl) {

		String videoHtml = "<div id=\"youkuplayer\" style=\"width:345px;height:300px\"></div>"
				+ "<script type=\"text/javascript\" src=\"http://player.youku.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\">"
				+ "player = new YKU.Player('youkuplayer',{"
				+ "styleid: '0',"
				+ "client_id: 'YOUKU_CLIENT_ID',"
				+ "vid: '"
				+ escapeJsString(videoUrl)
				+ "',"
				+ "autoplay: false,"
				+ "show_related: false,"
				+ "embsig: 'VERSION_TIMESTAMP_SIGNATURE'" + "});" + "</script>";
		return videoHtml;
	}

	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == '_' || c == '-'
					|| c == '.') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_brand_information,
				container, false);
		initView(rootView);
		initWebView();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.e("Fagment: onPause()");
		try {
			// The WebView's onPause is called by reflection; any failure is printed and ignored,
			// so the fragment still pauses.
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.e("Fagment: onResume()");
		try {
			// Matches onPause, resuming the WebView when the fragment resumes; a failure is
			// likewise only printed.
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
