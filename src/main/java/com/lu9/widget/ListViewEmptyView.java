/*
 * Placeholder layout for an empty list. The constructors inflate the empty_view layout into this
 * view and keep its text field, and setEmptyInfo replaces the message shown.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;

public class ListViewEmptyView extends RelativeLayout {
    private TextView emptyInfo;

    public ListViewEmptyView(Context context) {
        super(context);
        initView();
    }

    public ListViewEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListViewEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View emptyView = View.inflate(getContext(), R.layout.empty_view, this);
        // Looked up once here, and setEmptyInfo relies on this field, so the layout must contain
        // an emptyInfo TextView.
        emptyInfo = (TextView) emptyView.findViewById(R.id.emptyInfo);
    }
    
    public void setEmptyInfo(String info){
        emptyInfo.setText(info);
    }

}
