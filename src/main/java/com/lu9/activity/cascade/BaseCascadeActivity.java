/*
 * Parses the bundled address.xml with SAX through XmlParserHandler and flattens the province, city
 * and district tree into lookup tables. These are an array of province names, maps from province
 * name to city names and from city name to district names, and name-to-regionid maps for cities
 * and districts. The first province, city and district also become the current selection fields.
 * Subclasses call initViews before they read any of these fields.
 */
package com.lu9.activity.cascade;

import android.content.res.AssetManager;

import com.lu9.base.BaseActivity;
import com.lu9.bean.cascade.CityModel;
import com.lu9.bean.cascade.DistrictModel;
import com.lu9.bean.cascade.ProvinceModel;
import com.lu9.utils.LogUtils;
import com.lu9.utils.cascade.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public abstract class BaseCascadeActivity extends BaseActivity {

	protected String[] provinceNames;

	/**
	 * The arrays keep the order of address.xml, so a wheel index maps straight to a city of that
	 * province.
	 */
	protected Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();

	/**
	 * Keyed by name, so when two cities share a name only the regionid parsed last is kept.
	 */
	public Map<String, String> cityIds = new HashMap<String, String>();

	/**
	 * Keyed by city name only, so districts of same-named cities in different provinces overwrite
	 * each other.
	 */
	protected Map<String, String[]> districtNamesByCity = new HashMap<String, java.lang.String[]>();

	/**
	 * Same name-keyed rule as cityIds: a repeated district name keeps the last regionid.
	 */
	protected Map<String, String> districtIds = new HashMap<String, String>();

	public String cityName;

	protected String cityId;

	protected String districtName = "";

	protected String districtId;

	protected String provinceName = new String();
	
	protected void initViews() {
		long start = System.currentTimeMillis();
		AssetManager asset = this.getAssets();
		try {
			InputStream input = asset.open("address.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = handler.getDataList();
			// The first entry at each level seeds the selection fields, so they agree with wheels
			// that start at index 0.
			if (provinceList != null && !provinceList.isEmpty()) {
				provinceName = provinceList.get(0).getName();
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					cityName = cityList.get(0).getName();
					cityId = cityList.get(0).getRegionid();
					List<DistrictModel> districtList = cityList.get(0)
							.getDistrictList();
					districtName = districtList.get(0).getName();
					districtId = districtList.get(0).getRegionid();
				}
			}
			// The array is sized from the parsed list, and index i here is the same index the
			// province wheel reports.
			provinceNames = new String[provinceList.size()];
			for(int i=0; i < provinceList.size(); i++){
				provinceNames[i]=provinceList.get(i).getName();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for(int j=0;j < cityList.size() ;j++){
					cityNames [j] = cityList.get(j).getName();
					this.cityIds.put(cityList.get(j).getName(), cityList.get(j).getRegionid());
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					String[] distrinctNameArray = new String[districtList.size()];
					DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
					for(int k=0; k<districtList.size();k++){
						DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getRegionid());
						this.districtIds.put(districtList.get(k).getName(), districtList.get(k).getRegionid());
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					districtNamesByCity.put(cityNames[j], distrinctNameArray);
				}
				this.cityNamesByProvince.put(provinceList.get(i).getName(), cityNames);
			}
            // Logs how many milliseconds the parsing and filling took.
            LogUtils.e("填装数据耗时!>" + (System.currentTimeMillis()-start));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
