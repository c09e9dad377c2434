/*
 * Bitmap helpers. Rotating and scaling return new filtered bitmaps from Bitmap.createBitmap and
 * createScaledBitmap. Both JPEG helpers encode at quality 100: one writes to SAVE_NAME in the
 * cache directory, the other into a byte array.
 */
package com.lu9.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtil {

	/** 保存的图片文件名 */
	private static final String SAVE_NAME = "face.jpg";

	/** 按角度顺时针旋转 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 缩放到给定的宽高 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 以JPEG保存到缓存目录下的face.jpg, 返回是否成功 */
	public static boolean saveBitmap2file(Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			// The name is appended directly to getCachePath(), so that path must end with a
			// separator; each call overwrites the same file.
			out = new FileOutputStream(FileUtils.getCachePath() + SAVE_NAME);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			LogUtils.e(e);
			return false;
		} finally {
			// Runs on both the success and the exception path; IOUtils.close accepts the null left
			// when the stream could not be opened.
			IOUtils.close(out);
		}
	}

	/** JPEG编码的字节 */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}
}
