package com.android.common.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.android.common.appService.CameraModule;

import java.io.IOException;
import java.util.PriorityQueue;

/**
 * Runs camera commands and holds the open camera of the current mode.
 */
public class CameraManager {

    public static synchronized CameraManager getInstance() {
        if (instance == null)
            instance = new CameraManager();
        return instance;
    }

    public void execute(Command command) {
        command.execute();
    }

    /**
     * Queues the command; the queue runs on the main thread, higher priority first.
     */
    public void submit(Command command) {
        synchronized (queue) {
            queue.add(command);
        }
        handler.post(new CommandRunner(this));
    }

    void runQueued() {
        Command command;
        synchronized (queue) {
            command = queue.poll();
        }
        if (command != null)
            command.execute();
    }

    /**
     * The camera of the mode before is closed; resume() opens the new mode's one.
     */
    public void setMode(CameraModule module, int cameraId) {
        pause();
        this.module = module;
        this.cameraId = cameraId;
    }

    public CameraModule getModule() {
        return module;
    }

    public int getCameraId() {
        return cameraId;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The view finder's surface, once created: the open camera and each one opened later show
     * their preview on it.
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        previewDisplay = holder;
        if (camera != null)
            showPreview();
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(previewDisplay);
        } catch (IOException e) {
            Log.e("CameraManager", "setPreviewDisplay", e);
        }
    }

    /**
     * Opens the current mode's camera and starts its preview; an open camera is kept.
     */
    public void resume() {
        if (camera == null && module != null) {
            camera = Camera.open(cameraId);
            module.onCameraOpened(camera, cameraId);
            showPreview();
            camera.startPreview();
        }
    }

    public void pause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static CameraManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PriorityQueue<Command> queue = new PriorityQueue<Command>(11, new PriorityOrder());
    private CameraModule module;
    private int cameraId;
    private Camera camera;
    private SurfaceHolder previewDisplay;
}
