/*
 * Hosts a camera preview under a viewfinder overlay and turns decoded barcodes into callbacks.
 * start() opens the camera at once when a valid surface already exists; otherwise it registers for
 * surfaceCreated, which then opens it. openCamera builds a CameraManager and CaptureHandler and
 * reports success or failure through the ScanCallback. Decoded results come back through onDecode,
 * and stop() tears the handler, beep manager and camera driver down. The ScanCallback must be set
 * before start(), because both the success and the failure path of openCamera call it.
 */
package com.jalratix.fangyouquan.widget.scan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.jalratix.fangyouquan.widget.scan.camera.CameraManager;
import com.jalratix.fangyouquan.widget.scan.result.ResultParser;
import com.google.zxing.Result;

public final class ScannerView extends FrameLayout implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private CameraManager cameraManager;
    private CaptureHandler captureHandler;
    private boolean hasSurface;
    private BeepManager beepManager;
    private ScanCallback scanCallback;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Both children fill the frame and the preview is added first, so the viewfinder draws on
        // top of the camera image.
        surfaceView = new SurfaceView(context, attrs, defStyle);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(context, attrs);
        // Torch toggles from the overlay go through setTorch, which ignores them until a camera
        // has been opened.
        viewfinderView.setTorchListener(new ViewfinderView.TorchListener() {
            @Override
            public void onTorchChanged(boolean state) {
                setTorch(state);
            }
        });
        addView(viewfinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Hands a decoded barcode to the scan callback and beeps when a bitmap is present.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcode     The bitmap of the decoded camera data, may be null.
     * @param scaleFactor unused
     */
    public void onDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // The listener gets the raw result and its parsed form together, before any beep.
        scanCallback.onScanResult(rawResult, ResultParser.parseResult(rawResult), barcode);
        // A null bitmap counts as a result not taken from the live preview, so it gives no beep or
        // vibration.
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan && beepManager != null) {
            beepManager.playBeepSoundAndVibrate();
        }
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // A new CameraManager is made on every open, replacing any earlier one.
            cameraManager = new CameraManager(getContext());

            if (beepManager != null) {
                beepManager.updatePrefs();
            }
            cameraManager.openDriver(surfaceHolder);
            captureHandler = new CaptureHandler(this, null, null, null, cameraManager);
            int dx = Resources.getSystem().getDisplayMetrics().widthPixels;
            int dy = Resources.getSystem().getDisplayMetrics().heightPixels;
            // Integer division runs before multiplication, so a 1080 by 1920 display passes 1620
            // and 960.
            cameraManager.setManualFramingRect(dx / 2 * 3, dy / 2);
            scanCallback.onCameraOpened(true);
            // 刷新一下底部的掩层
            viewfinderView.drawViewfinder();
        } catch (Exception e) {
            // Any exception while opening resets the overlay and reports false to the callback
            // instead of propagating.
            e.printStackTrace();
            viewfinderView.reset();
            scanCallback.onCameraOpened(false);
        }
    }

    public ScannerView setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
        return this;
    }

    /**
     * Returns this for chaining, and does nothing until openCamera has created a camera manager.
     */
    public ScannerView setTorch(boolean on) {
        if (cameraManager != null) {
            cameraManager.setTorch(on);
        }
        return this;
    }

    public void start() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Opens directly only when a surface was seen before and is still valid; otherwise it
        // waits for surfaceCreated.
        if (hasSurface && surfaceHolder.getSurface().isValid()) {
            openCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            hasSurface = true;
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag and removing the callback sends the next start() down the waiting
        // branch, which registers the callback again.
        hasSurface = false;
        if (holder != null) {
            holder.removeCallback(this);
        }
    }

    public void stop() {
        // Teardown runs in a fixed order: the capture handler is quit and dropped first, then the
        // beep manager and camera driver are closed, and the overlay is reset last.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        if (beepManager != null) {
            beepManager.close();
        }

        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        viewfinderView.reset();
    }

    public void setFlashIndicator(boolean indicatorVisible) {
        viewfinderView.setFlashIndicatorVisible(indicatorVisible);
    }

    void resetViewfinder() {
        viewfinderView.reset();
    }
}
