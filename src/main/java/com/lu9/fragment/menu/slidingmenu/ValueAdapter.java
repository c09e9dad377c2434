/*
 * Renders MenuValueFragment's valueList. It reads the fragment's fields on every call, so flag
 * changes made by ValueItemClickListener show after notifyDataSetChanged. Rows are reused through
 * a ValueViewHolder kept in the view tag. In brand mode the row text comes from brandList, and a
 * letter header appears when py's first character differs from the row above. The red text and
 * check icon follow each value's isSelected flag.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.BrandInfo;
import com.lu9.bean.CategoryListBean.Data.Values;

class ValueAdapter extends BaseAdapter {

	private final MenuValueFragment fragment;

	ValueAdapter(MenuValueFragment fragment) {
		this.fragment = fragment;
	}


	public Values getValue(int position) {
		return fragment.valueList.get(position);
	}


	@Override
	public int getCount() {
		return fragment.valueList.size();
	}

	@Override
	public Object getItem(int position) {
		return getValue(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ValueViewHolder holder = null;

		// A new row gets its holder filled once and stored as the tag; recycled rows reuse it.
		if (convertView == null) {
			holder = new ValueViewHolder(fragment);
			convertView = fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.list_item_value, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
			holder.letterView = (TextView) convertView.findViewById(R.id.tv_brand_tag);

			holder.divider = convertView.findViewById(R.id.view_divider);
			convertView.setTag(holder);
		} else {
			holder = (ValueViewHolder) convertView.getTag();
		}
		Values value = fragment.valueList.get(position);

		
		if (fragment.isBrandMode) {  //显示的是品牌的内容
			BrandInfo info;
			// In brand mode, row 0 stands for the all entry, built locally rather than read from
			// brandList.
			if (position == 0) {
				holder.divider.setVisibility(View.GONE);
				holder.titleView.setTextColor(Color.RED);
				holder.checkIcon.setVisibility(View.VISIBLE);
				info = new BrandInfo(MenuValueFragment.ALL_OPTION_TITLE, "q");
			}else {
				holder.divider.setVisibility(View.VISIBLE);
				info = fragment.brandList.get(position);
			}
			char currentLetter = info.getPy().charAt(0);
			
			char previousLetter = ' ';
			
			if (position > 0) {
				previousLetter = fragment.brandList.get(position - 1).getPy().charAt(0) ;
			}
			// If py starts with the same character as the row above, the header is hidden;
			// otherwise it shows that character, or # when it is not a letter. Example: brands
			// with py "ba" and "bo" in a row give the second one no header. Row 0 compares against
			// a space.
			if(("" + currentLetter).equals(("" + previousLetter))) {
				holder.divider.setVisibility(View.GONE);
				holder.letterView.setText("");
			}else {
			
				 if(Character.isLetter(currentLetter))  
				 {
					holder.letterView.setText(currentLetter + "");
				 } 
				 else 
				 {
					holder.letterView.setText("#");
				 } 
			}
			holder.titleView.setText(info.getBrand());
			holder.letterView.setClickable(false);;
	
			
		}else {
			holder.divider.setVisibility(View.GONE);
			holder.titleView.setText(value.valueTitle);
		}
		// Applied last, so it overrides the red set for row 0 above.
		if (value.isSelected) {
			holder.titleView.setTextColor(Color.RED);
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setTextColor(Color.BLACK);
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
