/*
 * Drives face login from the login screen. The camera preview is sized, then fed one frame without
 * a face and one with a bright square. With a face, the code panel opens. The face id the preview
 * holds is then registered with the face service under the 6-digit code, and entering that code
 * makes the preview verify and open the main screen. Frames go in through Robolectric's camera
 * shadow; the preview's camera and faceId fields are read by reflection.
 */
package com.lu9.account;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.aboutLogin.faceLogin.CameraPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Face login: camera preview, the face found in a frame, the 6-digit code, verify, the main screen. */
public class FaceLoginTest extends AppTestBase {

    /** An NV21 preview frame (1280x720): dark, with a bright face-sized square in the middle when face is set. */
    private static byte[] frame(boolean face) {
        // NV21 layout: the first 1280*720 bytes are the brightness plane, and half as many again
        // hold the colour plane, 1382400 bytes in all.
        byte[] data = new byte[1280 * 720 * 3 / 2];
        for (int y = 0; y < 720; y++) {
            for (int x = 0; x < 1280; x++) {
                // The square runs from x 540 to 739 and y 260 to 459: 200 by 200 pixels centred on
                // the point (640, 360).
                boolean inFace = face && x >= 540 && x < 740 && y >= 260 && y < 460;
                data[y * 1280 + x] = (byte) (inFace ? 220 : 30);
            }
        }
        // The colour plane is filled with one uniform value, so only brightness tells the face
        // from the background.
        for (int i = 1280 * 720; i < data.length; i++) {
            data[i] = (byte) 128;
        }
        return data;
    }

    @Test
    public void aKnownFaceWithItsCodeOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tabIndicator).performClick();
        CameraPreviewActivity preview = follow(login, CameraPreviewActivity.class);
        SurfaceView surface = (SurfaceView) preview.findViewById(R.id.surface);
        // Called by hand with the frame size the camera delivers, so the preview configures itself
        // as it would when its surface changes.
        preview.surfaceChanged(surface.getHolder(), 0, 720, 1280);
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        View codePanel = preview.findViewById(R.id.content_layout);

        shadowOf(camera).invokePreviewCallback(frame(false));
        // No face in that frame: the preview goes on with the next one.
        waitFor(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        // The panel is still hidden, because only a frame with a face opens it.
        assertEquals(View.GONE, codePanel.getVisibility());
        shadowOf(camera).invokePreviewCallback(frame(true));
        waitFor(() -> codePanel.getVisibility() == View.VISIBLE);

        // The face service knows this face as the person named by the user's 6-digit code.
        HttpRequests faces = new HttpRequests("YOUR_API_KEY", "YOUR_API_SECRET");
        // faceId is read from the preview after it found the face, so the person registered here
        // is the one the preview will verify against.
        faces.a(new PostParameters().a("person_name", "246810").a(ReflectionHelpers.<String>getField(preview, "faceId")));
        try {
            faces.a("person", "create");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ((EditText) preview.findViewById(R.id.et_code)).setText("246810");
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
