package com.android.common.camerastate;

/**
 * Keeps the camera's UI, device and function states. One UI state other than NORMAL is open at a
 * time.
 */
public class CameraStateProvider {

    public UIState getUiState() {
        return uiState;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public FunctionState getFunctionState() {
        return functionState;
    }

    /**
     * A UI state can be entered from NORMAL, or when it is already the current one.
     */
    public boolean canEnter(CameraState state) {
        return !(state instanceof UIState) || uiState == UIState.NORMAL || uiState == state;
    }

    public void enterUiState(UIState state) {
        uiState = state;
    }

    /**
     * Leaving a state that is not the current one changes nothing.
     */
    public void exitUiState(UIState state) {
        if (uiState == state)
            uiState = UIState.NORMAL;
    }

    private UIState uiState = UIState.NORMAL;
    private final DeviceState deviceState = DeviceState.IDLE;
    private final FunctionState functionState = FunctionState.NORMAL;
}
