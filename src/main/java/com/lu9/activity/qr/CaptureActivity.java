/*
 * Camera barcode scanner screen that turns a scanned product link into a launch of
 * GoodsDetailsNewSkuActivity. onResume builds a new CameraManager and opens the camera at once if
 * the preview surface exists, or later in surfaceCreated; initCamera then creates the
 * CaptureActivityHandler. A decode reaches handleDecode, which gives feedback and then either
 * opens the product or shows a dialog that restarts the preview. onPause stops the handler and
 * closes the camera, so each resume starts the camera afresh.
 */
package com.lu9.activity.qr;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.qr.camera.CameraManager;
import com.lu9.activity.qr.decoding.CaptureActivityHandler;
import com.lu9.activity.qr.decoding.InactivityTimer;
import com.lu9.activity.qr.view.ViewfinderView;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	public static final String QR_RESULT = "RESULT";
	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it decides whether onResume opens the
	 * camera directly or waits for the callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	public static WindowManager mWinddowManager;
	CameraManager cameraManager;
	private final MediaPlayer.OnCompletionListener onCompletionListener = new RewindOnCompletionListener(this);
	private SurfaceView surfaceView;

	/**
	 * Takes the text between the last '/' and the last '.' and accepts it only when the character
	 * before that '/' contains f. For "x/f/12-3.htm" the slash is at 3 and the dot at 8, so proId
	 * is "12-3" and shopCate is "f".
	 */
	private String extractProductId(Result result){
		LogUtils.e("rawResult:"+result);

		String url = result.getText();
		int indexOf2 = url.lastIndexOf(".");
		int lastIndexOf = url.lastIndexOf("/");
		// A slash index of at least 1 keeps substring(lastIndexOf - 1, ...) in range; a dot at or
		// before the last slash means there is no id segment, so null is returned.
		if (lastIndexOf < 1 || indexOf2 <= lastIndexOf) {
			return null;
		}
		String proId = url.substring(lastIndexOf + 1,indexOf2);
		String shopCate = url.substring(lastIndexOf-1,lastIndexOf);
		LogUtils.e("shopCate:"+shopCate+"  proId:"+proId);
		if(shopCate.contains("f")){
			//判断是否是本站的商品链接,链接里面有这个标志

			return proId;
		}
		return null;
	}
	/**
	 * If opening the camera throws, the handler is not created, so no decoding runs and
	 * restartPreviewAfterDelay does nothing until a later resume succeeds.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			cameraManager.openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * Each decode resets the inactivity timer before the beep and the routing.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		handleResult(result, barcode);
	}

	private void handleResult(Result rawResult, Bitmap barcode) {
		String productId = extractProductId(rawResult);
		// With no accepted id, a non-cancelable dialog shows the scanned bitmap, and only its
		// button, through RestartPreviewOnClickListener, resumes scanning.
		if (TextUtils.isEmpty(productId)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(CaptureActivity.this);
			Drawable drawable = new BitmapDrawable( barcode);
			dialog.setIcon(drawable);
			dialog.setTitle("没有找到Acme的商品,请重试!");
			dialog.setPositiveButton("确定", new RestartPreviewOnClickListener(this));
			dialog.setCancelable(false);
			dialog.show();
		}else{
			LogUtils.i("扫描的结果包含商品的id,进行界面的跳转");
			Intent intent = new Intent(CaptureActivity.this, GoodsDetailsNewSkuActivity.class);
			// This expects the form "id-type". If the part after the first "-" is missing or does
			// not parse as an int, no type is passed.
			if (productId.contains("-")) {
				LogUtils.e("链接包含中划线");
				String[] split = productId.split("-");
				intent.putExtra("pid", split[0]);
				if (split.length > 1) {
					try {
						intent.putExtra("type", Integer.parseInt(split[1]));
					} catch (NumberFormatException e) {
						LogUtils.e("type:"+split[1]);
					}
				}
			}else{
				intent.putExtra("pid", productId);
			}
			// The intent is both set as the result and started directly, and the scanner then
			// finishes.
			setResult(RESULT_OK,intent);
			startActivity(intent);
			finish();
		}

	}

	private void initViews() {
		// The player is prepared once per activity and only when playBeep is true; if the asset
		// cannot be loaded it is set back to null, so playBeepAndVibrate stays silent.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(onCompletionListener);

			try {
				AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file
						.getLength());
				beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}

	}

	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void loadingFailer() {

	}

	@Override
	public void loadingSuccess() {

	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_captrue);

		surfaceView = (SurfaceView) findViewById(R.id.sf);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		mWinddowManager = getWindowManager();
		setStatusBarVisible(false);

	}

	@Override
	protected void onDestroy() {

		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_CANCELED; the focus and camera keys are consumed so they never reach
		// the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();

			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and dropped before the camera driver closes; nulling it lets
		// initCamera create a fresh one on the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		cameraManager.closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// A new CameraManager on each resume replaces the one closed in onPause and is handed to
		// the viewfinder before the camera opens.
		cameraManager = new CameraManager(getApplication());

		viewfinderView.setCameraManager(cameraManager);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// playBeep must be decided before initViews, which prepares the beep only when it is true;
		// any ringer mode other than normal turns the beep off, while vibration stays on.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initViews();
		vibrate = true;
	}

	/**
	 * Posts message code 8 to the handler after delayMS; it does nothing while there is no
	 * handler, such as after onPause or a failed camera open.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(8, delayMS);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// The guard keeps a repeated callback from opening the camera twice for one surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

}
