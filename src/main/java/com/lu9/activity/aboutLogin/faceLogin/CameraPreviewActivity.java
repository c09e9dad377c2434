/*
 * Front-camera screen for face login and registration. The camera delivers one preview frame at a
 * time to onPreviewFrame, which unregisters the callback and queues a PreviewFrameTask on the
 * workHandler thread. That task re-registers the callback unless a face was accepted, so frames
 * never pile up. handleDetectResult stores faceId and then either shows the code layout (login) or
 * prompts for a safe code (register). Typing six characters starts FaceRegisterThread or
 * FaceVerifyThread, whose results return on messageHandler; the camera lives from onResume to
 * onPause, and the worker thread from onCreate to onDestroy.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.faceplusplus.api.FaceDetecter;
import com.facepp.error.FaceppParseException;
import com.google.gson.Gson;
import com.lu9.R;
import com.lu9.bean.face.FacePostBean;
import com.lu9.bean.face.FaceResult;
import com.lu9.utils.DialogUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class CameraPreviewActivity
		extends Activity
		implements Camera.PreviewCallback, TextWatcher, SurfaceHolder.Callback
{
	Camera			camera	= null;
	SurfaceView		surfaceView	= null;
	Handler			workHandler	= null;
	Runnable		pendingTask = null;
	FaceDetecter	faceDetecter	= null;
	HandlerThread		handlerThread = null;
	/**
	 * The preview width and height set the camera preview size in onResume and also size the
	 * rotated luminance buffer in PreviewFrameTask, so both must match the size the camera
	 * accepts.
	 */
	int				previewHeight	= 720;
	FaceMask		faceMask	= null;
	int				previewWidth	= 1280;
	/**
	 * Set from the first detected face in handleDetectResult on the worker thread, and read by
	 * FaceRegisterThread when creating the person.
	 */
	String			faceId;
	/**
	 * Read from the isLogin intent extra; false means registration, which changes both the step
	 * after detection and which thread a six-character code starts.
	 */
	private boolean		isLogin;
	LinearLayout	contentLayout;
	private EditText		codeEdit;
	Lu9LoadingPage loadingPage;
	/**
	 * Created during field initialisation, so the handler binds to the thread that constructs the
	 * activity, and handleMessage runs where views may be touched.
	 */
	Handler messageHandler = new FaceLoginHandler( this );

	protected void onCreate( Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_preview);
		this.surfaceView = ((SurfaceView) findViewById(R.id.surface));
		this.faceMask = ((FaceMask) findViewById(R.id.mask));

		//密码布局
		contentLayout = (LinearLayout) findViewById( R.id.content_layout);
		//密码输入框
		codeEdit = (EditText) contentLayout.findViewById( R.id.et_code);
		codeEdit.addTextChangedListener( this);

		//loading页面
		loadingPage =(Lu9LoadingPage) findViewById( R.id.loadingPage);
		//相机 的附加条件
		RelativeLayout.LayoutParams nowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The HandlerThread is started before its looper is fetched for workHandler; all
		// PreviewFrameTask work runs on this thread.
		handlerThread = new HandlerThread( "dt");
		handlerThread.start();
		this.workHandler = new Handler( handlerThread.getLooper() );

		// The surface and the mask share the same centred full-size params, so the boxes FaceMask
		// draws line up with the preview.
		nowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.surfaceView.setLayoutParams( nowParams);
		this.faceMask.setLayoutParams(nowParams);
		this.surfaceView.getHolder().addCallback(this);
		this.surfaceView.setKeepScreenOn(true);

		this.faceDetecter = new FaceDetecter();

		// A false result here is only logged; setup continues regardless.
		if ( !this.faceDetecter.a(this, "YOUR_API_KEY"))
			Log.e("diff", "有错误 ");
		this.faceDetecter.a(true);

		this.isLogin = getIntent().getBooleanExtra("isLogin", false);


	}

	protected void onDestroy()
	{
		super.onDestroy();
		if (camera != null)
		{
			// The preview callback is cleared before stopping so no further frame reaches this
			// activity; after onPause the camera is already null and this block is skipped.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}
		this.faceDetecter.a(this);
		this.handlerThread.quit();
		finish();
	}

	protected void onPause()
	{
		super.onPause();
		if (this.camera != null)
		{
			this.camera.setPreviewCallback(null);
			this.camera.stopPreview();
			this.camera.release();
			// Nulling the field lets onDestroy skip a second release and lets onResume open a
			// fresh camera.
			this.camera = null;
		}
	}

	public void onPreviewFrame(byte[] data, Camera camera)
	{
		// Unregistering here keeps at most one frame in flight; PreviewFrameTask restores the
		// callback after any frame that was not accepted.
		camera.setPreviewCallback(null);
		this.workHandler.post(new PreviewFrameTask( this, data, camera));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.camera = Camera.open( Camera.CameraInfo.CAMERA_FACING_FRONT);
		Camera.Parameters parameters = this.camera.getParameters();
		parameters.setPreviewSize(this.previewWidth, this.previewHeight);
		this.camera.setParameters(parameters);
		SurfaceHolder holder = this.surfaceView.getHolder();
		// When resuming with a surface that already exists, no new surface callback arrives, so
		// surfaceChanged is called directly to attach and start the new camera's preview.
		if (holder.getSurface() != null && holder.getSurface().isValid())
			surfaceChanged(holder, 0, 0, 0);
	}

	JSONObject trainPerson(String personName)
	{
		JSONObject result = null;
		com.facepp.http.HttpRequests api = createApi();

		com.facepp.http.PostParameters postParameters = new com.facepp.http.PostParameters();
		postParameters.a("person_name", personName);
		String sessionId;

		try
		{
			// The first response must carry session_id, which is passed with 5000L to a second
			// call whose JSON becomes the result; any exception yields null.
			JSONObject trainJson = api.b( postParameters );

			System.out.println("trainVerify:" + trainJson);
			sessionId = trainJson.getString("session_id");

			result = createApi().a( sessionId, 5000L);
			System.out.println("getSessionSyncResult:" + result);
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	final JSONObject createPerson(String personName, String faceId, String groupName)
	{
		JSONObject result = null;
		com.facepp.http.HttpRequests api = createApi();

		com.facepp.http.PostParameters postParameters = new com.facepp.http.PostParameters();
		postParameters.a("person_name", personName);
		postParameters.a("group_name", groupName);
		postParameters.a( faceId );
		api.a( postParameters );
		try
		{
			// Returns the response to the person/create request built from person_name, group_name
			// and the face id, or null when it cannot be parsed.
			result = api.a( "person", "create" );
		}
		catch (FaceppParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public void onTextChanged(CharSequence chars, int start, int before, int count)
	{
		// Only a length of exactly 6 starts work; the loading page is shown first and stays until
		// messageHandler hides it on success.
		if (chars.length() == 6) {//输入了6个数字
			loadingPage.setVisibility( View.VISIBLE);
			//输入了6个数字就开启一个线程来往服务器注册用户
			if (!isLogin) {
				new FaceRegisterThread(this, chars).start();
			} else {
				new FaceVerifyThread(this, chars).start();
			}

		}

	}


	private void onLogin(String faceId)
	{
		showContentLayout();
	}

	JSONObject detectFace(FacePostBean bean)
	{
		com.facepp.http.HttpRequests api = createApi();

		com.facepp.http.PostParameters postParameters = new com.facepp.http.PostParameters();
		postParameters.a("attribute", bean.attribute);
		postParameters.a( bean.img);
		api.a( postParameters );
		JSONObject result = null;
		try
		{
			result = api.a("detection", "detect");
		}
		catch (FaceppParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	protected FaceResult parseFaceResult(JSONObject detectResult)
	{
		// A missing or empty face list is reported as null, the same as no match, so callers need
		// a single null check.
		FaceResult faceResult = new Gson().fromJson(detectResult.toString(), FaceResult.class);
		List<FaceResult.Face> faceList = faceResult.face;
		if ((faceList == null) || (faceList.size() == 0))
			return null;
		return faceResult;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		try
		{
			this.camera.setPreviewDisplay(holder);
			// The 90-degree orientation affects only the display; the frame bytes still arrive
			// unrotated, which PreviewFrameTask handles itself.
			this.camera.setDisplayOrientation(90);
			this.camera.startPreview();
			// The callback is registered only after startPreview; this is also where frames resume
			// after onResume.
			this.camera.setPreviewCallback(this);
			return;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	final JSONObject verifyFace(String faceId, String personId)
	{
		JSONObject result = null;
		com.facepp.http.HttpRequests api = createApi();

		com.facepp.http.PostParameters postParameters = new com.facepp.http.PostParameters();
		// The personId argument is sent as person_name next to face_id for the recognition/verify
		// request; null is returned when parsing fails.
		postParameters.a("face_id", faceId);
		postParameters.a("person_name", personId);
		api.a( postParameters );
		try
		{
			result = api.a("recognition", "verify");
			return result;
		}
		catch (FaceppParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public void beforeTextChanged(CharSequence chars, int start, int count, int after)
	{
	}

	public void afterTextChanged(Editable editable)
	{
	}

	private com.facepp.http.HttpRequests createApi() {
		return new com.facepp.http.HttpRequests("YOUR_API_KEY", "YOUR_API_SECRET");
	}



	boolean handleDetectResult(JSONObject jsonObject) {
		// Runs on the worker thread from PreviewFrameTask; returning true tells that task to stop,
		// which leaves the preview callback unregistered.
		FaceResult faceResult = parseFaceResult(jsonObject);
		if (faceResult == null){
			Toast.makeText(this, "没有找到人脸,请重试", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			System.out.println("post人脸的结果: " + faceResult.toString());
			faceId = faceResult.face.get(0).face_id;
			if (faceId == null) return false;
			if (isLogin) {
				System.out.println("登陆操作");
				onLogin(faceId);
			} else {
				System.out.println("注册操作");
				promptSafeCode();
			}
			return true;
		}
	}

	private void promptSafeCode() {
		DialogUtils.inputSafeCode( this, new SafeCodeCommand(this));

	}


	private String showContentLayout() {
		// onLogin is reached from the worker thread, so showing the layout is posted to the UI
		// thread.
		runOnUiThread( new ShowLayoutTask(this) );
		return " ";
	}
}
