package com.ixreno.ble.oad;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ixreno.ble.BleCallBack;
import com.ixreno.ble.BleService;
import com.ixreno.gatt.GattAttributes;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * OAD proxy for TI CC26xx (R2) devices: the image identify carries the image header (the first 16
 * bytes of the image); the target then asks for blocks by number (2 bytes, little-endian) on the
 * image block characteristic and gets the number followed by MTU - 5 bytes of the image; the image
 * status characteristic reports the result.
 */
public class R2OadProxy extends OADProxy {

    /** Image status reports of the target: 0 is success, else see {@link OADStatus#getMessage(int)}. */
    public interface StatusCallback {
        void onStatusChange(String address, int status);
    }

    /**
     * The image identify carries these first 16 bytes of the image.
     */
    private static final int HEADER_SIZE = 16;

    /** ATT MTU of the link; R2OadProxyCallback follows it. */
    int mtu = 23;

    /**
     * Guards state, startTime and blockSize, which startProgramming sets together.
     */
    final Object lock = new Object();

    final StatusCallback statusCallback;

    private final BleCallBack callBack = new R2OadProxyCallback(this);

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic identifyCharacteristic;
    private BluetoothGattCharacteristic blockCharacteristic;
    private byte[] image;
    private int blockSize;
    private long startTime;

    public R2OadProxy(BleService bleService, OADListener oadListener, StatusCallback statusCallback) {
        super(bleService, oadListener);
        this.oadType = OADType.cc26xx_r2_oad;
        this.statusCallback = statusCallback;
        // Registered at construction and kept until release(), so the proxy hears all events of
        // the service.
        this.bleService.addBleCallBack(callBack);
    }

    @Override
    public void release() {
        bleService.removeBleCallBack(callBack);
    }

    /** Reads the image and turns on the target's notifications; they are queued before any later write. */
    @Override
    public void prepare(String address, String filePath, boolean fromAssets) {
        gatt = bleService.getBluetoothGatt(address);
        BluetoothGattService service = gatt == null ? null : gatt.getService(GattAttributes.TI_OAD_Service);
        // On failure nothing changes: state stays, and onPrepared is not called.
        if (service == null) {
            Log.e("CC26xxR2OADProxy", "OAD not supported or not connected: " + address);
            return;
        }
        try {
            image = read(filePath, fromAssets);
        } catch (IOException e) {
            Log.e("CC26xxR2OADProxy", "Cannot read " + filePath, e);
            return;
        }
        identifyCharacteristic = service.getCharacteristic(GattAttributes.TI_OAD_Image_Identify);
        blockCharacteristic = service.getCharacteristic(GattAttributes.TI_OAD_Image_Block);
        // Blocks go without write response, so the target can request the next one at once.
        blockCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // These three enables are queued in order, ahead of the identify write that
        // startProgramming queues.
        bleService.setCharacteristicNotification(gatt, identifyCharacteristic, true);
        bleService.setCharacteristicNotification(gatt, blockCharacteristic, true);
        bleService.setCharacteristicNotification(gatt, service.getCharacteristic(GattAttributes.TI_OAD_Image_Status), true);
        state = State.prepared;
        if (listener != null)
            listener.onPrepared(address);
    }

    private byte[] read(String filePath, boolean fromAssets) throws IOException {
        InputStream is = fromAssets ? bleService.getAssets().open(filePath) : new FileInputStream(filePath);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads until end of stream, where read returns -1.
        for (int n; (n = is.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        is.close();
        return out.toByteArray();
    }

    /** Sends the image identify; the target answers with block requests. */
    @Override
    public void startProgramming(int time) {
        // Only valid after a successful prepare.
        if (state != State.prepared)
            throw new IllegalStateException("start programming in illegal state: " + state);
        // blockSize follows mtu: 23 gives 18 image bytes a block, 247 gives 242.
        synchronized (lock) {
            state = State.programming;
            startTime = System.currentTimeMillis();
            // 2 bytes of the block number and 3 of the ATT header
            blockSize = mtu - 5;
        }
        // Arrays.copyOf pads with zeros if the image is shorter than 16 bytes.
        bleService.writeCharacteristic(gatt, identifyCharacteristic, Arrays.copyOf(image, HEADER_SIZE));
    }

    /** Answers a block request: the block number, then that block of the image. */
    final void handleImageBlock(String address, BluetoothGattCharacteristic characteristic) {
        byte[] request = characteristic.getValue();
        // Block 3 with blockSize 18 starts at image offset 54.
        int offset = ((request[0] & 0xFF) | (request[1] & 0xFF) << 8) * blockSize;
        // Requests after stop or finish, or past the image end, are not answered.
        if (state != State.programming || offset >= image.length)
            return;
        // The last block may be shorter: in a 100-byte image, block 5 at blockSize 18 carries
        // bytes 90 to 99.
        int end = Math.min(offset + blockSize, image.length);
        byte[] block = new byte[2 + end - offset];
        block[0] = request[0];
        block[1] = request[1];
        System.arraycopy(image, offset, block, 2, end - offset);
        blockCharacteristic.setValue(block);
        // Written directly, not through the BleService queue, so blocks are not serialized with
        // queued tasks.
        gatt.writeCharacteristic(blockCharacteristic);

        long runTime = System.currentTimeMillis() - startTime;
        // Finished means the last byte has been sent. The target's verdict comes later on the
        // image status characteristic.
        if (end == image.length) {
            state = State.finished;
            if (listener != null)
                listener.onFinished(address, image.length, runTime);
        } else if (listener != null) {
            listener.onProgressChanged(address, end, image.length, runTime);
        }
    }

    @Override
    public void stopProgramming() {
        state = State.idle;
    }
}
