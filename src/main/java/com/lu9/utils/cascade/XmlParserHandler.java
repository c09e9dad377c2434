/*
 * Builds a list of provinces, each holding its cities and each city its districts, from SAX parse
 * events. startElement creates a fresh model for a province, city or district element and fills it
 * from that element's attributes by position. endElement appends the finished model to the list of
 * the most recently started parent, so nesting in the XML sets the tree. Character data is
 * ignored, and getDataList returns the list the handler filled.
 */
package com.lu9.utils.cascade;

import com.lu9.bean.cascade.CityModel;
import com.lu9.bean.cascade.DistrictModel;
import com.lu9.bean.cascade.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler{
    private 	List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();	
    /**
     * These first instances are replaced at each matching start tag and serve only until one is
     * seen.
     */
    ProvinceModel  provinceModel=new ProvinceModel();
    CityModel cityModel = new CityModel();
    DistrictModel districtModel = new DistrictModel();
    
    @Override  
	public void characters(char[] ch, int start, int length)
			throws SAXException {  
	}
    @Override  
	public void endElement(String uri, String localName, String qName)
			throws SAXException {  
    	  if (qName.equals("district")) {//最里面一层 
    		  // The district joins whichever city was started most recently, so districts must sit
    		  // inside their city element.
    		  cityModel.getDistrictList().add(districtModel);
          }else if (qName.equals("city")){
        	  provinceModel.getCityList().add(cityModel);
        	  
          }else if (qName.equals("province")){
        	  provinceList.add(provinceModel);
          }
	}
	public List<ProvinceModel> getDataList() {
		return provinceList;
	}

    @Override  
	public void startDocument() throws SAXException {  
		
	}
    @Override  
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {  
    	
        if (qName.equals("province")) {//最外面一层 
            provinceModel =new ProvinceModel();  
            // Attributes are read by index, not by name: the first is the name and, for city and
            // district, the second the region id; a missing index yields null.
            provinceModel.setName(attributes.getValue(0));  
            provinceModel.setCityList(new ArrayList<CityModel>());  
            
        }else if (qName.equals("city")) {      //第二层  
            cityModel = new CityModel();  
            cityModel.setName(attributes.getValue(0));  
            cityModel.setRegionid(attributes.getValue(1));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        }else if (qName.equals("district")){
        	districtModel = new DistrictModel();
        	districtModel.setName(attributes.getValue(0));
        	districtModel.setRegionid(attributes.getValue(1));
        }
	}
}
