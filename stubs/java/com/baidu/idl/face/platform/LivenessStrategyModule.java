/*
 * Stand-in for the Baidu face liveness SDK (stubs/, a plain stand-in of a device SDK): a liveness
 * check that analyses nothing. Each frame it is fed counts as the current action done: it reports
 * that action's prompt and keeps the frame; the frame after the last action completes the check
 * with OK and every kept frame (plus that last one) as a base64 JPEG in the map.
 */
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;

import com.baidu.idl.face.platform.ui.FaceSDKResSettings;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class LivenessStrategyModule implements ILivenessStrategy {

    private final FaceConfig config;
    private final List<String> images = new ArrayList<>();
    private List<LivenessTypeEnum> actions = new ArrayList<>();
    private Rect previewRect;
    private ILivenessStrategyCallback callback;
    private int degree;
    private boolean done;

    LivenessStrategyModule(FaceConfig config) {
        this.config = config;
    }

    @Override
    public void setPreviewDegree(int degree) {
        this.degree = degree;
    }

    /** The stand-in speaks no prompts. */
    @Override
    public void setLivenessStrategySoundEnable(boolean enable) {
    }

    @Override
    public void setLivenessStrategyConfig(List<LivenessTypeEnum> types, Rect previewRect, Rect detectRect, ILivenessStrategyCallback callback) {
        this.actions = new ArrayList<>(types);
        if (config.isLivenessRandom()) {
            Collections.shuffle(actions);
        }
        this.previewRect = previewRect;
        this.callback = callback;
    }

    @Override
    public void livenessStrategy(byte[] frame) {
        if (done || callback == null) {
            return;
        }
        int width = previewRect.height();
        int height = previewRect.width();
        if (frame == null || width <= 0 || height <= 0 || frame.length < width * height * 3 / 2) {
            report(FaceStatusEnum.Detect_DataNotReady, null);
            return;
        }
        images.add(toBase64Jpeg(frame, width, height));
        if (images.size() <= actions.size()) {
            report(actions.get(images.size() - 1).prompt, null);
            return;
        }
        done = true;
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < images.size(); i++) {
            map.put("image" + i, images.get(i));
        }
        report(FaceStatusEnum.OK, map);
    }

    @Override
    public void reset() {
        images.clear();
        done = false;
    }

    private void report(FaceStatusEnum status, HashMap<String, String> map) {
        callback.onLivenessCompletion(status, FaceSDKResSettings.getTip(status), map);
    }

    /**
     * NV21 to an upright JPEG, cropFaceValue pixels wide.
     */
    private String toBase64Jpeg(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = nv21[y * width + x] & 0xff;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(lum + 1.402f * v);
                int g = clamp(lum - 0.344f * u - 0.714f * v);
                int b = clamp(lum + 1.772f * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        float scale = config.getCropFaceValue() / (float) (degree % 180 == 0 ? width : height);
        matrix.postScale(scale, scale);
        Bitmap frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        Bitmap image = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, (int) value));
    }
}
