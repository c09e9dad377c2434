/*
 * Holds image bytes plus attribute and mode strings preset to defaults.
 */
package com.lu9.bean.face;

public class FacePostBean {

	public byte[] img;
	public String attribute = "glass,pose,gender,age,race,smiling";
	public String mode = "oneface";
}
