/*
 * Holds a row's child views, found once at inflation and kept in the row's tag so recycled rows
 * reuse them.
 */
package com.lu9.widget.sort_listview;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BellowManagerViewHolder {
	ImageView l_imageUrl;
	TextView l_user_name;
	TextView l_user_phonenum;
	TextView l_user_info_num;
	TextView indexTv;
	LinearLayout l_myuser;
	LinearLayout l_second_manager;
}
