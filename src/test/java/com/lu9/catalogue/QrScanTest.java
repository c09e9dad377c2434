/*
 * Drives the scan screen end to end. Setup logs in, opens the capture screen from the home tab,
 * fakes surface creation so the screen starts its camera, and pulls that camera out of the camera
 * manager by reflection. Each test builds a preview frame carrying a QR code and hands it to the
 * camera's preview callback, so decoding runs on real ZXing output. A product link must open the
 * goods screen and close the scanner. Any other link must raise a not-found dialog whose confirm
 * button lets scanning resume.
 */
package com.lu9.catalogue;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.qr.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadow.api.Shadow.extract;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a code with the camera, opened from the home tab's scan button. */
public class QrScanTest extends AppTestBase {

    private CaptureActivity screen;
    private Camera camera;

    @Before
    public void open() throws Exception {
        Catalogue.logIn();
        // The emulated media player plays any sound as a 150 ms one (the beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        screen = follow(Catalogue.tapOnHome(R.id.rl_title_left), CaptureActivity.class);
        SurfaceView surface = (SurfaceView) screen.findViewById(R.id.sf);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Calling surfaceCreated on every registered callback stands in for the real surface
        // appearing; without it the screen never opens the camera, and the reflective read below
        // finds nothing to use.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera field is private to the camera manager, so reflection is the way to reach the
        // instance whose shadow delivers preview frames.
        Field field = screen.getCameraManager().getClass().getDeclaredField("camera");
        field.setAccessible(true);
        camera = (Camera) field.get(screen.getCameraManager());
    }

    /** One preview frame (NV21) showing a QR code of text in its middle. */
    private byte[] frame(String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-resolution luma plane followed by a half-size interleaved chroma plane,
        // hence width × height × 3 / 2 bytes; at 640×480 that is 460800.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes the luma plane white, so only the code's dark modules stand out.
        Arrays.fill(data, (byte) 255);
        // The code takes three quarters of the shorter side and leaves a margin around it; for
        // 640×480, side is 360, left is 140 and top is 60.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2, top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only the luma plane is written: row (top + y) of width bytes, offset by left
                    // + x, is set to 0 for each dark module.
                    data[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return data;
    }

    /**
     * Feeds the frame through the shadow camera to whatever preview callback the scan code
     * registered.
     */
    private void show(String text) throws Exception {
        ((ShadowCamera) extract(camera)).invokePreviewCallback(frame(text));
    }

    @Test
    public void aProductCodeOpensTheProduct() throws Exception {
        View frame = screen.findViewById(R.id.viewfinder);
        // The viewfinder overlay must have laid out to the same height as the camera surface.
        assertTrue(frame.getHeight() > 0 && frame.getHeight() == screen.findViewById(R.id.sf).getHeight());
        show("http://www.mall.example/app/f/201-2.html");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsNewSkuActivity.class.getName(), goods.getComponent().getClassName());
        // The path f/201-2.html splits into product id 201 and type 2.
        assertEquals("201", goods.getStringExtra("pid"));
        assertEquals(2, goods.getIntExtra("type", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anyOtherCodeSaysNotFoundAndScansAgain() throws Exception {
        show("http://www.example.com/about.html");
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("没有找到Acme的商品,请重试!", shadowOf(dialog).getTitle().toString());
        // Confirming the dialog must restart scanning, otherwise the second frame below is never
        // decoded.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        show("http://www.mall.example/app/f/102.html");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("102", shadowOf(screen).getNextStartedActivity().getStringExtra("pid"));
    }
}
