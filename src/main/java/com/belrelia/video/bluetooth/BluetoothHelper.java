/*
 * Both methods do nothing when getDefaultAdapter returns null, as on devices without Bluetooth;
 * otherwise they ask the adapter to turn the radio on or off.
 */
package com.belrelia.video.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Switches the device's Bluetooth radio for headset audio.
 */
public final class BluetoothHelper {

    public static void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public static void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.disable();
        }
    }
}
