/*
 * Runs a light painting capture on top of the mode fragment. A press of the shutter in state 0
 * reads the preview size and the sensor orientation, builds a SlowShuttle, hides the top bar and
 * shows the progress wheel and the picture. Each preview frame then reaches onRawPictureData,
 * which merges it and posts the new bitmap to the handler. A second press posts a message to the
 * handler. Stopping, saving, releasing the buffer, resetting the image and placing the wheel are
 * package-private methods that this class doesn't call itself.
 */
package com.android.lightpainting;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.nubia.camera.lightpainting.R;

import com.android.common.CameraUiListener;
import com.android.common.camera.CameraManager;
import com.android.common.fragment.ModeBaseFragment;
import com.android.common.settings.CameraSettings;
import com.android.ui.LightPaitingProgressWheel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The light painting content: the view finder and, while a capture runs, the slow shutter picture
 * that the preview frames build up. mState is 0 idle, 1 capturing, 2 stopping.
 */
public class LightDrawFragment extends ModeBaseFragment implements SurfaceHolder.Callback {

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment.
     */
    public LightDrawFragment() {
    }

    public LightDrawFragment(int mode) {
        super(mode);
    }

    public static LightDrawFragment newInstance() {
        return new LightDrawFragment(1);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handler is created here, before any view exists, so the shutter path and the frame
        // path both find it set.
        mHandler = new LightDrawHandler(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // With isRoot set no layout is inflated, and the view fields stay unset.
        if (isRoot)
            return null;
        View view = inflater.inflate(R.layout.light_draw, container, false);
        mPreviewImageView = (ImageView) view.findViewById(R.id.previewImage);
        previewProcessor = (LightPaitingProgressWheel) view.findViewById(R.id.progressWheel);
        ((SurfaceView) view.findViewById(R.id.viewFinder)).getHolder().addCallback(this);
        return view;
    }

    /**
     * The view finder's surface is the camera's preview display while it lives.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        CameraManager.getInstance().setPreviewDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().setPreviewDisplay(null);
    }

    public void onStart() {
        super.onStart();
        // Listeners hear start and resume after the fragment itself, and they hear pause and stop
        // before it.
        dispatchStart();
    }

    public void onResume() {
        super.onResume();
        dispatchResume();
    }

    public void onPause() {
        dispatchPause();
        super.onPause();
    }

    public void onStop() {
        dispatchStop();
        super.onStop();
    }

    /**
     * The first press starts a capture, the next one stops it.
     */
    public void onShutterPressed() {
        // Presses during state 2 (stopping) do nothing.
        if (mState == 0)
            startCapture();
        else if (mState == 1)
            mHandler.sendEmptyMessage(74);
    }

    private void startCapture() {
        // The merge buffer matches the preview frame: 1280 × 720 gives 921600 pixels per frame.
        Camera.Size size = CameraManager.getInstance().getCamera().getParameters().getPreviewSize();
        slowShuttle = new SlowShuttle(size.width, size.height);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraManager.getInstance().getCameraId(), info);
        // The sensor's mounting angle in degrees (0, 90, 180 or 270) for this camera id.
        rotationOffset = info.orientation;
        // The state becomes 1 only after slowShuttle exists, because onRawPictureData merges into
        // it as soon as the state is 1.
        mState = 1;
        setUiEnabled(false);
        previewProcessor.setVisibility(View.VISIBLE);
        previewProcessor.start();
        mPreviewImageView.setVisibility(View.VISIBLE);
        if (isFlashOn())
            setFlashMode(getFlashPreferenceValue());
    }

    /**
     * Merges a preview frame while capturing and shows the merged picture.
     */
    public boolean onRawPictureData(byte[] data) {
        // Returns false outside a capture, stopping included, so no frame merges once the stop has
        // begun.
        if (mState != 1)
            return false;
        slowShuttle.merge(data);
        // A new bitmap is made for each frame from a copy of the pixels, so later merges don't
        // change a bitmap that has already been posted.
        pendingImage = slowShuttle.getBitmap();
        mHandler.obtainMessage(1, pendingImage).sendToTarget();
        return true;
    }

    void stopCapture() {
        // The state is set to 2 before the message is sent, so frames arriving from now on are
        // dropped.
        mState = 2;
        mHandler.sendEmptyMessage(69);
    }

    /**
     * Puts the progress wheel just below the picture shown at the view width.
     */
    void adjustDown(View wheel, Bitmap bitmap) {
        // This is the picture's height when scaled to the view width: a view 1080 wide and a 1280
        // × 720 bitmap give 1080 × 720 / 1280 = 607.5.
        float bottom = (float) mPreviewImageView.getWidth() * bitmap.getHeight() / bitmap.getWidth();
        // The value is capped so that the wheel's bottom stays inside the image view.
        wheel.setY(Math.min(bottom, mPreviewImageView.getHeight() - wheel.getHeight()));
    }

    void saveJpeg(byte[] jpeg) {
        // The result of mkdirs isn't checked; if the directory is missing, the write below fails
        // with an IOException.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(dir, "LightPainting_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            Log.e("LightDrawFragment", "saveJpeg", e);
            return;
        }
        // The JPEG is decoded again only after a successful write, to give the app service a
        // bitmap.
        appService.notifyBitmapReady(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    void releaseBuffer() {
        // Dropping the reference releases both of the buffer's width × height arrays; the next
        // capture builds a new buffer.
        slowShuttle = null;
    }

    void resetPreviewImage() {
        mPreviewImageView.setImageBitmap(null);
        mPreviewImageView.setVisibility(View.INVISIBLE);
    }

    void updateCaptureState() {
        previewProcessor.setVisibility(View.GONE);
        if (isFlashOn())
            mHandler.sendEmptyMessage(105);
    }

    /**
     * The top bar hides while a capture runs; the shutter stays, to stop it.
     */
    void setUiEnabled(boolean enabled) {
        // If the fragment in the top bar container isn't a CameraUiListener, nothing changes.
        Fragment topBar = getFragmentManager().findFragmentById(R.id.family_member_top_bar);
        if (topBar instanceof CameraUiListener) {
            CameraUiListener bar = (CameraUiListener) topBar;
            if (enabled) {
                bar.showUi();
                bar.enableControls();
            } else {
                // Disabling only hides the bar; its controls are enabled again when it is shown.
                bar.hideUi();
            }
        }
    }

    void setFlashMode(String flashMode) {
        CameraManager.getInstance().getModule().setFlashMode(flashMode);
    }

    private String getFlashPreferenceValue() {
        return appService.getPreferenceGroup().findPreference(CameraSettings.KEY_FLASH_MODE).getValue();
    }

    private boolean isFlashOn() {
        // Any value other than the exact string off counts as on, null included.
        return !"off".equals(getFlashPreferenceValue());
    }

    public boolean isBusy() {
        // Busy covers both the capturing and the stopping state.
        return mState != 0;
    }

    ImageView mPreviewImageView;
    LightPaitingProgressWheel previewProcessor;
    SlowShuttle slowShuttle;
    int rotationOffset;
    Bitmap pendingImage;
    int mState;
}
