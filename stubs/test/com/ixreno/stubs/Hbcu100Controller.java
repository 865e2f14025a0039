package com.ixreno.stubs;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ixreno.gatt.GattAttributes;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the HBCU100 battery controller behind its BLE serial bridge (no device here).
 *
 * <p>A {@link BlePeripheral} with the UART service that answers Modbus RTU requests (read 0x03,
 * write 0x10) for its slave addresses from its own registers, which a write
 * changes; the answer goes back in notifications of at most 20 bytes. A run or a test sets the
 * registers it wants with {@link #set(int, int, int...)}; a slave address answers once it has
 * registers.
 */
public class Hbcu100Controller extends BlePeripheral {

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public Hbcu100Controller(String address) {
        super(address, "HBCU100");
    }

    /** Joins the written pieces until a request is whole, then answers it. */
    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        received.write(value, 0, value.length);
        byte[] b = received.toByteArray();
        int n = b.length < 7 ? 8 : (b[1] & 0xFF) == 0x10 ? 9 + (b[6] & 0xFF) : 8;
        if (b.length < n) {
            return;
        }
        received.reset();
        byte[] answer = answer(Arrays.copyOf(b, n));
        for (int i = 0; answer != null && i < answer.length; i += 20) {
            notify(GattAttributes.UART_Characteristic, Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20)));
        }
    }

    /** The registers of each slave address this controller answers for. */
    private final Map<Integer, int[]> slaves = new HashMap<>();

    /** The registers of {@code slave} (65536 words), made on first use. */
    public int[] registers(int slave) {
        return slaves.computeIfAbsent(slave, s -> new int[0x10000]);
    }

    /** Sets registers from {@code address} on. */
    public void set(int slave, int address, int... values) {
        System.arraycopy(values, 0, registers(slave), address, values.length);
    }

    /**
     * Answers one whole Modbus RTU request, or returns null for a frame that is not for one of its
     * slaves or whose CRC fails, as a real slave stays silent then.
     */
    public byte[] answer(byte[] req) {
        int n = req.length;
        if (n < 4 || !slaves.containsKey(req[0] & 0xFF) || crc(req, n - 2) != ((req[n - 2] & 0xFF) | (req[n - 1] & 0xFF) << 8)) {
            return null;
        }
        int[] regs = registers(req[0] & 0xFF);
        int fn = req[1] & 0xFF;
        int start = word(req, 2), count = word(req, 4);
        if ((fn != 0x03 && fn != 0x10) || n < 8) {
            return frame(req[0], fn | 0x80, 1);
        }
        // Writes of 124 or 125 registers pass this check, though Modbus limits function 0x10 to
        // 123 registers and answers exception 3 above that.
        if (count < 1 || count > 125 || start + count > regs.length) {
            return frame(req[0], fn | 0x80, start + count > regs.length ? 2 : 3);
        }
        if (fn == 0x03) {
            int[] out = new int[1 + 2 * count];
            out[0] = 2 * count;
            for (int i = 0; i < count; i++) {
                out[1 + 2 * i] = regs[start + i] >> 8 & 0xFF;
                out[2 + 2 * i] = regs[start + i] & 0xFF;
            }
            return frame(req[0], fn, out);
        }
        // The byte count at req[6] is not compared with 2 * count, while a Modbus slave answers
        // exception 3 when they differ.
        for (int i = 0; i < count; i++) {
            regs[start + i] = word(req, 7 + 2 * i);
        }
        return frame(req[0], fn, start >> 8, start & 0xFF, count >> 8, count & 0xFF);
    }

    private static int word(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    private static byte[] frame(byte slave, int fn, int... data) {
        byte[] f = new byte[data.length + 4];
        f[0] = slave;
        f[1] = (byte) fn;
        for (int i = 0; i < data.length; i++) {
            f[2 + i] = (byte) data[i];
        }
        int crc = crc(f, f.length - 2);
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        return f;
    }

    /** CRC-16/MODBUS of the first {@code len} bytes. */
    public static int crc(byte[] b, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? crc >> 1 ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }
}
