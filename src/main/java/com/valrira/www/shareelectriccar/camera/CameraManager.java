/*
 * Each preview frame travels from the camera to onPreviewFrame. There it is read as a grey image
 * over the whole preview size, binarised and handed to the QR reader; a failed frame is dropped
 * and the next one tried. The first success unhooks the callback before starting ResultActivity,
 * so one code opens one screen.
 */
package com.valrira.www.shareelectriccar.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valrira.www.shareelectriccar.ResultActivity;

import java.io.IOException;

/**
 * The scan screen's camera: opens it, reads its preview frames (NV21) and decodes the first QR
 * code seen in them. The code's text, the bike number, goes to ResultActivity as
 * "diandongchebianma". Frames arrive on the thread that made this object.
 */
public class CameraManager implements Camera.PreviewCallback {
    private final Activity activity;
    private final Camera camera;
    /**
     * One reader serves every frame; the reset in finally clears it between attempts.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public CameraManager(Activity activity) {
        this.activity = activity;
        camera = Camera.open();
        try {
            // An offscreen target, so that the camera sends frames without a view to show them.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The callback is set before startPreview, so the first frame is not missed.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /**
     * The opened camera, for the torch; whoever holds it releases it.
     */
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 begins with a full-size luminance plane, so the source can read width × height
        // bytes from offset 0. The false means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Unhooked first, because further frames would otherwise start more ResultActivity
            // screens.
            camera.setPreviewCallback(null);
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("diandongchebianma", text);
            activity.startActivity(intent);
        } catch (ReaderException e) {
            // No QR code in this frame: wait for the next one.
        } finally {
            reader.reset();
        }
    }
}
