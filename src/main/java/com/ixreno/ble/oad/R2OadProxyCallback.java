/*
 * Routes GATT events from one BLE link to an OAD proxy. It tracks the negotiated MTU on the proxy
 * and passes image-block notifications to the proxy's handler while holding the proxy's lock.
 * Image-status notifications go to the proxy's status callback, and programming stops first when
 * the status is nonzero. Identify notifications and descriptor reads are only logged.
 */
package com.ixreno.ble.oad;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.ixreno.api.DataUtil;
import com.ixreno.ble.BleCallBack;
import com.ixreno.gatt.GattAttributes;

final class R2OadProxyCallback extends BleCallBack {

    /**
     * Shared proxy whose mtu, state, lock and status callback these callbacks read or write.
     */
    final R2OadProxy proxy;

    R2OadProxyCallback(R2OadProxy proxy) {
        this.proxy = proxy;
    }

    /*--- CONNECTION --------------------------------------------------------------------------------------------------*/
    @Override
    public final void onDisconnected(String address) {
        // Falls back to 23, the default BLE ATT MTU, so a later connection uses that size until a
        // new MTU change succeeds.
        proxy.mtu = 23;
    }

    /*--- SETTINGS ----------------------------------------------------------------------------------------------------*/
    @Override
    public final void onMtuChanged(final String address, final int mtu, final int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // A failed negotiation leaves the previous value in place.
            proxy.mtu = mtu;
            Log.i("CC26xxR2OADProxy", "onMtuChanged() - mtu=" + mtu);
        }
    }

    /*--- DATA --------------------------------------------------------------------------------------------------------*/
    @Override
    public final void onCharacteristicChanged(final String address, BluetoothGattCharacteristic characteristic) {
        String uuid = characteristic.getUuid().toString();
        if (GattAttributes.TI_OAD_Image_Identify.toString().equals(uuid)) {
            Log.e("CC26xxR2OADProxy", "CC26xx OAD Image Identify Rx: " + address + " ["
                    + DataUtil.byteArrayToHex(characteristic.getValue()) + "]");

        } else if (GattAttributes.TI_OAD_Image_Block.toString().equals(uuid)) {
            Log.e("CC26xxR2OADProxy", "TI_OAD_Image_Block mState=" + proxy.state);
            // Holding proxy.lock keeps block handling from running at the same time as other code
            // that locks on the same object.
            synchronized (proxy.lock) {
                proxy.handleImageBlock(address, characteristic);
            }

        } else if (GattAttributes.TI_OAD_Image_Status.toString().equals(uuid)) {
            // Masking turns the signed first byte into 0..255; for example, byte -1 becomes 255.
            // An empty value would throw here.
            int status = (characteristic.getValue()[0] & 0x00FF);
            // 0 means the image was accepted
            if (status == 0) {
                Log.i("CC26xxR2OADProxy", "CC26xx OAD Image Status: " + address + "[OAD succeeded]");
            } else {
                Log.e("CC26xxR2OADProxy", "CC26xx OAD Image Status: " + address + "[" + OADStatus.getMessage(status) + "]");
                proxy.stopProgramming();
            }
            // Runs for success and failure alike; on failure it runs after stopProgramming.
            proxy.statusCallback.onStatusChange(address, status);
        }
    }

    @Override
    public final void onDescriptorRead(String address, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        Log.e("CC26xxR2OADProxy", "### onDescriptorRead() - " + bluetoothGattDescriptor.getUuid()
                + ", status=" + status + " [" + DataUtil.byteArrayToHex(bluetoothGattDescriptor.getValue()) + "]");
    }

}
