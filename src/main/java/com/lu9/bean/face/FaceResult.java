/*
 * Holds the result of a face-detection request as a tree of public-field classes. The top object
 * carries request and image data plus a list of Face objects. Each Face holds an Attribute and a
 * Position, and those hold small value classes for single measurements and landmark points. Every
 * nested class is a non-static inner class, so an instance can only be created from an instance of
 * its enclosing class, as in result.new Face(). Each class has the same reflective toString, and
 * nested objects print through their own toString, so printing the top object walks the whole
 * tree.
 */
package com.lu9.bean.face;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Root of the tree. The face list prints through List.toString, which calls Face.toString for each
 * element.
 */
public class FaceResult implements Serializable{
	public String session_id;//请求标识
	public String url;//原图URL
	public String img_id;//原图的id
	/**
	 * Width and height are plain int, so an unset size reads as 0. The Double fields further down
	 * stay null when unset.
	 */
	public int img_width;//原始图片宽度(单位是像素)
	public int img_height;//原始图片高度(单位是像素)
	public List<Face> face;//数组，由检测到的每个人脸的关键点和相关信息组成
	public int response_code;//返回结果

	/**
	 * Builds the text from getFields, which returns only public fields and in no guaranteed order.
	 * Each field adds name=value followed by a newline and a comma, and a field whose read throws
	 * is skipped silently. The trailing comma is then cut off, so two fields give
	 * session_id=a\n,url=b\n inside the brackets. A null field prints as null through string
	 * concatenation.
	 */
	public String toString() {
		String result = "";
		// This array is used only for the emptiness test below; the loop calls getFields again.
		Field[] fields = getClass().getFields();
		for(Field field : getClass().getFields()) {
			try {
				result += field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception ex) {
			}
		}
		// The length check guards the cut. With no public fields, result is empty and substring(0,
		// -1) would throw, so the empty string is used as it is.
		return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
	}

	/**
	 * One detected face. It must be created through a FaceResult instance because it is a
	 * non-static inner class.
	 */
	public class Face implements Serializable{
		public String tag;
		public String face_id;//人脸id
		public Attribute attribute;//人脸的各个属性及其置信度
		public Position position;//人脸的关键点的位置(center、eye_left、eye_right、mouth_left、mouth_right、nose)及其坐标

		/**
		 * Same scheme as FaceResult.toString. Here attribute and position expand through their own
		 * toString, so the output nests brackets, such as
		 * Face[tag=null\n,face_id=f1\n,attribute=Attribute[...]\n,position=Position[...]\n].
		 */
		public String toString() {
			String result = "";
			Field[] fields = getClass().getFields();
			for(Field field : getClass().getFields()) {
				try {
					result += field.getName() + "=" + field.get(this) + "\n,";
				} catch (Exception ex) {
				}
			}
			return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
		}

		/**
		 * Groups the per-face estimates. Each member is a separate object, so any of them may be
		 * null and then prints as null.
		 */
		public class Attribute implements Serializable{
			public Gender gender;//性别和置信度
			public Age age;//年龄值和范围
			public Race race;//人种和置信度
			public Glass glass;//是否戴眼镜和置信度
			public Smiling smiling;//微笑程度
			public Pose pose;//头部姿态角度

			/**
			 * Because printing is reflective, a new public field shows up in the output on its
			 * own, while private or protected fields never do.
			 */
			public String toString() {
				String result = "";
				Field[] fields = getClass().getFields();
				for(Field field : getClass().getFields()) {
					try {
						result += field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception ex) {
					}
				}
				return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
			}

			/**
			 * Both members are int, so unset values read as 0 rather than null.
			 */
			public class Age implements Serializable{
				public int value;//年龄值
				public int range;//范围

				/**
				 * For value=30 and range=5 the loop builds value=30\n,range=5\n, and the cut gives
				 * Age[value=30\n,range=5\n].
				 */
				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			/**
			 * A String label paired with a boxed Double confidence. Unlike the int fields in Age,
			 * confidence stays null when it is not set.
			 */
			public class Gender implements Serializable{
				public String value;//性别
				public Double confidence;//置信度

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			/**
			 * Same value and confidence shape as Gender and Race, yet a distinct type, so
			 * instances cannot be swapped between these fields.
			 */
			public class Glass implements Serializable{
				public String value;//是否戴眼镜
				public Double confidence;//置信度

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			/**
			 * Each angle is wrapped in its own single-field class, so reading one takes two steps,
			 * such as pose.yaw_angle.value, and either step may yield null.
			 */
			public class Pose implements Serializable{
				public Yaw_angle yaw_angle;//转动
				public Pitch_angle pitch_angle;//低头
				public Roll_angle roll_angle;//平面内旋转

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}

				/**
				 * With one field the printed form is Pitch_angle[value=12.5\n], and an unset value
				 * gives Pitch_angle[value=null\n].
				 */
				public class Pitch_angle implements Serializable{
					public Double value;

					public String toString() {
						String result = "";
						Field[] fields = getClass().getFields();
						for(Field field : getClass().getFields()) {
							try {
								result += field.getName() + "=" + field.get(this) + "\n,";
							} catch (Exception ex) {
							}
						}
						return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
					}
				}

				/**
				 * Inner class of Pose, so creating one needs a chain of FaceResult, Face,
				 * Attribute and Pose instances first.
				 */
				public class Roll_angle implements Serializable{
					public Double value;

					public String toString() {
						String result = "";
						Field[] fields = getClass().getFields();
						for(Field field : getClass().getFields()) {
							try {
								result += field.getName() + "=" + field.get(this) + "\n,";
							} catch (Exception ex) {
							}
						}
						return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
					}
				}

				/**
				 * Same single Double layout as the other two angle classes and printed the same
				 * way.
				 */
				public class Yaw_angle implements Serializable{
					public Double value;

					public String toString() {
						String result = "";
						Field[] fields = getClass().getFields();
						for(Field field : getClass().getFields()) {
							try {
								result += field.getName() + "=" + field.get(this) + "\n,";
							} catch (Exception ex) {
							}
						}
						return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
					}
				}
			}

			/**
			 * Same shape as Gender, with a String label and a nullable Double confidence.
			 */
			public class Race implements Serializable{
				public String value;
				public Double confidence;

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			/**
			 * Holds a single Double with no confidence field, unlike the label classes beside it.
			 */
			public class Smiling implements Serializable{
				public Double value;

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}
		}

		/**
		 * Size and landmark points of one face. Width and height are boxed Double values, while
		 * each landmark is an object holding x and y.
		 */
		public class Position implements Serializable{
			public Double width;//人脸宽度(像素)
			public Double height;//人脸高度(像素)
			public Center center;//人脸中心的坐标

			public Eye_left eye_left;//左眼的坐标位置(单位是像素)
			public Eye_right eye_right;//右眼的坐标位置(单位是像素)
			public Mouth_left mouth_left;//嘴巴左边的坐标位置(单位是像素)
			public Mouth_right mouth_right;//嘴巴右边的坐标位置(单位是像素)
			public Nose nose;//鼻尖的坐标位置(单位是像素)

			public String toString() {
				String result = "";
				Field[] fields = getClass().getFields();
				for(Field field : getClass().getFields()) {
					try {
						result += field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception ex) {
					}
				}
				return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
			}

			/**
			 * Every landmark class has the same x and y pair but is its own type, so a Center
			 * cannot be assigned to eye_left or any other landmark field.
			 */
			public class Center implements Serializable{
				public Double x;//位置的X的值(像素)
				public Double y;//位置的Y的值(像素)

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			public class Eye_left implements Serializable{
				public Double x;//位置的X的值(像素)
				public Double y;//位置的Y的值(像素)

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			public class Eye_right implements Serializable{
				public Double x;//位置的X的值(像素)
				public Double y;//位置的Y的值(像素)

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			public class Mouth_left implements Serializable{
				public Double x;//位置的X的值(像素)
				public Double y;//位置的Y的值(像素)

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			public class Mouth_right implements Serializable{
				public Double x;//位置的X的值(像素)
				public Double y;//位置的Y的值(像素)

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}

			/**
			 * The last landmark type. Its toString lists x before y only when getFields returns
			 * them in that order, giving for example Nose[x=10.0\n,y=20.0\n].
			 */
			public class Nose implements Serializable{
				public Double x;//位置的X的值(像素)
				public Double y;//位置的Y的值(像素)

				public String toString() {
					String result = "";
					Field[] fields = getClass().getFields();
					for(Field field : getClass().getFields()) {
						try {
							result += field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception ex) {
						}
					}
					return getClass().getSimpleName() + "[" + (fields.length==0?result:result.substring(0, result.length()-1)) + "]";
				}
			}
		}
	}
}
