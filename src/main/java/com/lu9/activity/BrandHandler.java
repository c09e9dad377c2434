/*
 * Handles brand replies for TestBrandActivity. A what 0 message parses the reply String into
 * BrandHomeBean and fills the logo, brandName, titleText and the three tab counters; what 1 shows
 * a long toast; other codes are ignored.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lu9.bean.BrandHomeBean;
import com.lu9.utils.GsonUtils;
import com.squareup.picasso.Picasso;

class BrandHandler extends Handler {
	
	final TestBrandActivity activity;
	
	BrandHandler(TestBrandActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String susResult_brand = (String) msg.obj;
			BrandHomeBean homeBean = GsonUtils.json2Obj(susResult_brand, BrandHomeBean.class);
			BrandHomeBean.Data data = homeBean.data;
			if(!data.Logo.isEmpty()){
				Picasso.with(activity).load(data.Logo).fit().into(activity.brandLogo);
			}
			activity.brandName.setText(data.Name);
			activity.titleText.setText(data.Name);
			// The counts go to tabs two, four and six, the same views BrandTabResetClickListener
			// recolours.
			activity.tabTextTwo.setText(data.ProductNum+"");
			activity.tabTextFour.setText(data.NewsNum+"");
			activity.tabTextSix.setText(data.CommentNum+"");
			break;
		case 1:
			Toast.makeText(activity, "网络不稳定！", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
	
}
