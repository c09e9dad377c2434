/*
 * Shows one first-level category: its trimmed title twice, and a grid of its second-level items
 * through SecondCategoryAdapter, which gets the owning NewHomeFragmentVertical. A popup layout
 * slides up in openPopup and down in closePopup, and opened records which happened last. The close
 * button's clicks go to a PlaceholderToggleListener that holds this fragment. Everything except
 * the views is prepared in the constructor, and the views are bound in onCreateView.
 */
package com.lu9.fragment.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.HomeDataBean;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class PlaceholderFragment extends Fragment  {
    /**
     * Package-visible, so other classes in the package can read the popup state.
     */
    boolean opened=false;
    private Animation openAnim;
    private Animation closeAnim;
    private RelativeLayout popupLayout;
    private ImageView closeButton;
    private Context context;
    private GridView itemGrid;
    private BitmapUtils imageLoader;
    private TextView titleText;
    private TextView titleEcho;
    private ImageView arrowImage;
    /**
     * Supplies fTitle and secondCategoryArray; it is set once, in the constructor.
     */
    private HomeDataBean.Data.FirstCategoryArray category;
    final NewHomeFragmentVertical owner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.category_fragment_layout, container, false);
        // bindViews reads category, which is set in the constructor, so views are bound only after
        // construction.
        bindViews(rootView);
        return rootView;
    }

    /**
     * context must be assigned before initAnimations, which loads both animations from it. The
     * animations and the image loader exist before any view does.
     */
    public PlaceholderFragment (NewHomeFragmentVertical newHomeFragmentVertical , Context context, HomeDataBean.Data.FirstCategoryArray category) {
        super();
        owner = newHomeFragmentVertical;
        this.context=context;
        initAnimations();
        this.category=category;
        imageLoader = new BitmapUtils(context);
    }

    private void initAnimations() {
        openAnim = AnimationUtils.loadAnimation(context, R.anim.slide_show_up);
        closeAnim = AnimationUtils.loadAnimation(context, R.anim.slide_show_down);
    }

    private void bindViews(View rootView) {
        // Each id must exist in category_fragment_layout; a missing one leaves a null field, and
        // the calls below then throw.
        popupLayout=(RelativeLayout)rootView.findViewById(R.id.category_item_popup);
        closeButton=(ImageView)rootView.findViewById(R.id.category_item_close_button);
        arrowImage=(ImageView)rootView.findViewById(R.id.category_item_logo_2);

        titleText =(TextView)rootView.findViewById(R.id.cate_tv_title);
        titleEcho =(TextView)rootView.findViewById(R.id.category_echo);

        // fTitle must be non-null here because trim() is called on it. The title and its echo
        // always show the same trimmed text.
        titleText.setText(category.fTitle.trim());
        titleEcho.setText(category.fTitle.trim());
        itemGrid =(GridView)rootView.findViewById(R.id.category_item_grid);
        // The second-level grid adapter gets the owning fragment together with this category's
        // second-level items.
        itemGrid.setAdapter(new SecondCategoryAdapter(owner, category.secondCategoryArray));
        // Registered last, after the grid is filled, so the button never acts on half-bound views.
        closeButton.setOnClickListener(new PlaceholderToggleListener(this));

    }

	/**
	 * opened tracks the popup state. The layout is made visible before the slide-up starts, so the
	 * animation is seen.
	 */
	final void openPopup() {
		Log.e("视图", "打开弹窗");
		opened=true;
		popupLayout.setVisibility(View.VISIBLE);
		popupLayout.startAnimation(openAnim);
	}

	/**
	 * Clears opened and hides the layout before starting the slide-down animation.
	 */
	final void closePopup() {
		Log.e("视图", "关闭弹窗");
		opened=false;
		popupLayout.setVisibility(View.GONE);
		popupLayout.startAnimation(closeAnim);
	}
}
