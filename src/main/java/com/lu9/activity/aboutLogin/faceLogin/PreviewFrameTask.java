package com.lu9.activity.aboutLogin.faceLogin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.faceplusplus.api.FaceDetecter;
import com.lu9.bean.face.FacePostBean;
import com.lu9.utils.ImageUtil;
import com.lu9.utils.LogUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

class PreviewFrameTask
		implements Runnable
{
	final CameraPreviewActivity activity;
	final byte[]				data;
	final Camera				camera;

	PreviewFrameTask(CameraPreviewActivity activity, byte[] paramArrayOfByte, Camera paramCamera)
	{
		this.activity = activity;
		this.data = paramArrayOfByte;
		this.camera = paramCamera;
	}

	public void run()
	{
		// 先把预览数据的亮度部分旋转90度，再做人脸检测
		byte[] tempData = new byte[activity.previewWidth * activity.previewHeight];
		int index = 0;
		for (int i = activity.previewWidth - 1; i >= 0; i--) {
			for (int j = activity.previewHeight - 1; j >= 0; j--) {
				tempData[index] = this.data[j * activity.previewWidth + i];
				index++;
			}
		}

		FaceDetecter.Face[] ori = activity.faceDetecter.a( tempData, activity.previewHeight, activity.previewWidth);
		if (ori != null) {
			FaceDetecter.Face face = ori[0];
			System.out.println("ori.length:" + ori.length);
			System.out.println("face.top:" + face.top);
			System.out.println("face.bottom:" + face.bottom);
			System.out.println("face.left:" + face.left);
			System.out.println("face.right:" + face.right);
			//人脸在画面中间时发送请求
			if (face.top > 0.1 && face.bottom < 0.9 && face.left > 0.1 && face.right < 0.9) {
				System.out.println("检测到人脸在屏幕的正中间.....");
				Camera.Parameters localParameters = camera.getParameters();
				int i = localParameters.getPreviewFormat();
				int j = localParameters.getPreviewSize().width;
				int k = localParameters.getPreviewSize().height;
				Rect localRect = new Rect(0, 0, j, k);
				YuvImage localYuvImage = new YuvImage(this.data, i, j, k, null);
				ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
				localYuvImage.compressToJpeg(localRect, 100, localByteArrayOutputStream);
				Bitmap localBitmap = BitmapFactory.decodeByteArray(localByteArrayOutputStream.toByteArray(), 0, localByteArrayOutputStream.size());
				//旋转270度
				localBitmap = ImageUtil.rotateBitmap(localBitmap, 270);
				localBitmap = ImageUtil.resizeBitmap(localBitmap, 480, 800);
				LogUtils.e( "保存图片成功!..+saveResult:" + ImageUtil.saveBitmap2file(localBitmap));
				FacePostBean localFacePostBean = new FacePostBean();
				localFacePostBean.img = ImageUtil.Bitmap2Bytes(localBitmap);
				JSONObject jsonResult = activity.detectFace(localFacePostBean);
				System.out.println("jsonResult.toString" + jsonResult.toString());
				Boolean boo = activity.handleDetectResult( jsonResult );
				if ( boo ) return ;
			}
		}

		this.activity.runOnUiThread(new FaceInfoUpdater(this, ori));
		activity.camera.setPreviewCallback( activity);
		}
	}
