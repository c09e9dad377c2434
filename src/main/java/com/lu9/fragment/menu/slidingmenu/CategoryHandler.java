/*
 * Maps the message codes posted by CategoryCallback onto RightMenuFragment: 0 goes to onDataLoaded
 * and 1 to onDataLoadFailed. Both run on the looper this handler was built on.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {

    private final RightMenuFragment fragment;

    CategoryHandler(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code is ignored.
        switch (msg.what) {
            case 0:
                fragment.onDataLoaded();
                break;
            case 1:
                //获取数据失败
                fragment.onDataLoadFailed();
                break;
        }
    }
}
