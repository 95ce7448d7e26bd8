/*
 * Toggles Bluetooth audio on a long press of the volume overlay's Bluetooth button, tracking the
 * state in the owner's bluetoothOff flag and swapping the button icon to match. Nothing happens
 * when the device has no adapter, and the press is consumed either way. It reads
 * VolumeOverlay.audioManager, so initVolumeControls must have run first.
 */
package com.belrelia.video;

import android.view.View;

import com.belrelia.video.bluetooth.BluetoothHelper;

final class VolumeBluetoothLongClickListener implements View.OnLongClickListener {

    VolumeBluetoothLongClickListener(VolumeOverlay volumeOverlay) {
    	owner = volumeOverlay;

	}

	@Override
	public boolean onLongClick(View view) {
		if (owner.initBluetoothAdapter()) {

			if (!owner.bluetoothOff) {
				BluetoothHelper.disableBluetooth();

				if ( owner.bluetoothAdapter.isDiscovering() )
					owner.bluetoothAdapter.cancelDiscovery();

				// SCO control depends on API level: 8 and up use stopBluetoothSco or
				// startBluetoothSco, 7 uses setBluetoothScoOn, and older levels skip it.
				if (VideoPlayer.sdkVersion >= 8)
				    VolumeOverlay.audioManager.stopBluetoothSco();
			    else if (VideoPlayer.sdkVersion >= 7)
				    VolumeOverlay.audioManager.setBluetoothScoOn(false);

				VolumeOverlay.bluetoothButton.setImageResource(DrawableIds.ic_btn_bluetooth_off);
				owner.bluetoothOff = true;
			}
			else {
				if ( !owner.bluetoothAdapter.isEnabled())
					BluetoothHelper.enableBluetooth();


        		// SCO is started only when no A2DP, SCO or wired headset route is already active.
        		if (	   !VolumeOverlay.audioManager.isBluetoothA2dpOn()
			        	&& !VolumeOverlay.audioManager.isBluetoothScoOn()
			        	&& !VolumeOverlay.audioManager.isWiredHeadsetOn()) {

					if ( owner.bluetoothAdapter.isDiscovering() )
						owner.bluetoothAdapter.cancelDiscovery();

					if (VideoPlayer.sdkVersion >= 8)
						VolumeOverlay.audioManager.startBluetoothSco();
					else if (VideoPlayer.sdkVersion >= 7)
						VolumeOverlay.audioManager.setBluetoothScoOn(true);
		    	}

				VolumeOverlay.bluetoothButton.setImageResource(DrawableIds.ic_btn_bluetooth_on);
				owner.bluetoothOff = false;
			}
		}

		return true;
	}

	private final VolumeOverlay owner;

}
