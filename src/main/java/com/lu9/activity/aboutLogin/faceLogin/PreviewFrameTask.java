/*
 * Processes one preview frame on the worker thread. It rotates the luminance bytes for the
 * on-device detector, and if the first face sits well inside the frame it encodes, rotates,
 * resizes, saves and sends the frame to detectFace. If handleDetectResult accepts the result the
 * task ends there; otherwise it posts the boxes to FaceMask and re-registers the preview callback.
 */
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

	PreviewFrameTask(CameraPreviewActivity activity, byte[] data, Camera camera)
	{
		this.activity = activity;
		this.data = data;
		this.camera = camera;
	}

	public void run()
	{
		// 先把预览数据的亮度部分旋转90度，再做人脸检测
		byte[] tempData = new byte[activity.previewWidth * activity.previewHeight];
		int index = 0;
		// Output rows walk source columns from right to left, and each row walks source rows from
		// bottom to top; at 1280x720 the first byte copied is data[719 * 1280 + 1279], the next
		// data[718 * 1280 + 1279].
		for (int i = activity.previewWidth - 1; i >= 0; i--) {
			for (int j = activity.previewHeight - 1; j >= 0; j--) {
				tempData[index] = this.data[j * activity.previewWidth + i];
				index++;
			}
		}

		// The rotated buffer is passed as previewHeight wide and previewWidth tall, matching the
		// swapped dimensions of the copy.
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
				Camera.Parameters parameters = camera.getParameters();
				int format = parameters.getPreviewFormat();
				int width = parameters.getPreviewSize().width;
				int height = parameters.getPreviewSize().height;
				Rect rect = new Rect(0, 0, width, height);
				// The JPEG is built from the original unrotated frame, using the camera's own
				// format and size rather than the rotated buffer.
				YuvImage yuvImage = new YuvImage(this.data, format, width, height, null);
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				yuvImage.compressToJpeg(rect, 100, jpeg);
				Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
				//旋转270度
				bitmap = ImageUtil.rotateBitmap(bitmap, 270);
				bitmap = ImageUtil.resizeBitmap(bitmap, 480, 800);
				LogUtils.e( "保存图片成功!..+saveResult:" + ImageUtil.saveBitmap2file(bitmap));
				FacePostBean postBean = new FacePostBean();
				postBean.img = ImageUtil.Bitmap2Bytes(bitmap);
				JSONObject jsonResult = activity.detectFace(postBean);
				System.out.println("jsonResult.toString" + jsonResult.toString());
				// Returning here skips re-registering the preview callback, so frame delivery
				// stays stopped after an accepted face.
				if ( activity.handleDetectResult( jsonResult ) ) return ;
			}
		}

		this.activity.runOnUiThread(new FaceInfoUpdater(this, ori));
		activity.camera.setPreviewCallback( activity);
		}
	}
