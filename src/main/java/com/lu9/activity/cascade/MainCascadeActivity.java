/*
 * Drives three linked wheel pickers for province, city and district, where each change on a higher
 * wheel rebuilds the adapters of the wheels below it. The name arrays and lookup maps come from
 * the base class. onCreate finds the wheels, registers this activity as the changing listener on
 * all three, then fills them. The selected province therefore decides the city list, which in turn
 * decides the district list.
 */
package com.lu9.activity.cascade;

import android.os.Bundle;
import android.view.View;

import com.lu9.R;
import com.lu9.widget.wheel.OnWheelChangedListener;
import com.lu9.widget.wheel.WheelView;
import com.lu9.widget.wheel.adapters.ArrayWheelAdapter;

public class MainCascadeActivity extends BaseCascadeActivity  implements View.OnClickListener,OnWheelChangedListener{
	
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
		
	private void initViews2() {
		provinceWheel = (WheelView) findViewById(R.id.province_wheel);
		cityWheel = (WheelView) findViewById(R.id.city_wheel);
		districtWheel = (WheelView) findViewById(R.id.district_wheel);
	}
	/**
	 * 给滑轮添加监听器
	 */
	private void addListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}
	
	private void setUpWheels() {
		initViews();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this,
				provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		
		updateCities();
		updateDistricts();
	}
	/**
	 * 更新地区选择框
	 */
	private void updateDistricts() {
		int currentItem = cityWheel.getCurrentItem();
		// The city name is resolved from the current province's list, so provinceName must already
		// be set by updateCities before this runs.
		cityName = cityNamesByProvince.get(provinceName)[currentItem];
		String[] distrinctNameArray = districtNamesByCity.get(cityName);
		// A city with no district entry gets a one-element array holding an empty string, so the
		// wheel still shows one blank row and index 0 stays valid.
		if(distrinctNameArray == null){
			distrinctNameArray = new String[1];
			distrinctNameArray[0]="";
		}
		ArrayWheelAdapter<String> adapter;
		adapter = new ArrayWheelAdapter<String>(this, distrinctNameArray);
		districtWheel.setViewAdapter(adapter);
		districtWheel.setCurrentItem(0);
	}
	/**
	 * 更新城市选择框
	 */
	private void updateCities() {
		int currentItem = provinceWheel.getCurrentItem();
		provinceName=provinceNames[currentItem];
		String[] cities = cityNamesByProvince.get(provinceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Resetting the city wheel to 0 before updateDistricts makes the district lookup read the
		// first city of the newly chosen province.
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			// newValue is the new index on the district wheel; it resolves the district name in
			// the current city's list, then its id through districtIds.
			districtName = districtNamesByCity.get(cityName)[newValue];
			districtId = districtIds.get(districtName);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 this.initViews2();
		 this.addListeners();
		 this.setUpWheels();
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_main_cascade);
	}
	@Override
	public void loadingSuccess() {
		
	}
	@Override
	public void loadingFailer() {
		
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
}
