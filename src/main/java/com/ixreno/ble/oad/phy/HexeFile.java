/*
 * Parses an Intel HEX style firmware image into partitions and hands them out for PHY OTA
 * transfer. parse starts a new partition at each type 04 record and closes the last one at type 01
 * or 05. Each Partition computes its CRC, flash address and 16-packet blocks. partitionPos and
 * each partition's blockIndex and itemIndex form a cursor: nextPartition must run before
 * nextBlock, and nextBlock returns null at each block boundary so the caller waits for the
 * device's acknowledgement.
 */
package com.ixreno.ble.oad.phy;

import android.content.Context;
import android.util.Log;

import com.ixreno.api.DataUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

final class HexeFile {

	private int totalSize;
	private final List<Partition> partitions = new ArrayList<>();
	/**
	 * Index of the partition being sent; it stays -1 until the first nextPartition call, and
	 * nextBlock before that would call get(-1).
	 */
	private int partitionPos = -1;

	/**
	 * For index 0 the address passes through; otherwise it adds the previous size plus 16 minus
	 * that size % 4. Example: previous at 0 with size 102 gives 0 + 102 + 16 - 2 = 116, and size
	 * 100 also gives 116.
	 */
	private int nextFlashAddr(int partitionIndex, int flashAddr) {
		if(partitionIndex > 0){
			int partitionSize = partitions.get(partitionIndex - 1).size;
			return (flashAddr + partitionSize + 16 - partitionSize % 4);
		}
		return flashAddr;
	}

	/**
	 * Returns null for a null context or when reading or parsing throws, which is only printed; a
	 * name not ending in .hex or .hexe throws instead.
	 */
	static HexeFile open(Context context, String filePath, boolean fromAssets) {
		if(context==null) return null;
		if (!filePath.endsWith(".hexe") && !filePath.endsWith(".hex"))
			throw new InvalidParameterException(
					"PHY OAD file must be .hex or .hexe.");
		HexeFile hexeFile = null;
		try {
			hexeFile = new HexeFile(context, filePath, fromAssets);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hexeFile;
	}

	private HexeFile(Context context, String filePath, boolean fromAssets) throws IOException {
		parse(context, filePath, fromAssets);
	}

	private void parse(Context context, String filePath, boolean fromAssets) throws IOException {
		// [1:2] data length (1 byte), [3:6] data address (2 bytes), [7:8] record type
		BufferedReader reader = null;
		String line = null;
		int partitionIndex = -1, flash_addr = 0;
		// addr joins the four hex digits of the type 04 record with the 16-bit address of the
		// partition's first data record, giving eight digits; find marks whether that first record
		// has been seen.
		String addr = "";
		StringBuffer data = new StringBuffer();
		boolean find = false;

		InputStream is;
		if(fromAssets) is = context.getAssets().open(filePath);
        else is = new FileInputStream(new File(filePath));
		reader = new BufferedReader(new InputStreamReader(is));
		read:
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			// Record type is the two hex digits after the colon, length and address; lines shorter
			// than 9 characters throw and make open return null.
			int type = Integer.valueOf(line.substring(7, 9), 16);
			switch (type) {
			case 4:// 04为partition之间的分界
				// A type 04 record with no data collected yet, such as the first line, only sets
				// the upper address.
				if (data.length() > 0) {
					partitionIndex = partitions.size();
					flash_addr = nextFlashAddr(partitionIndex, flash_addr);
					Log.i("HEXEFile", "extractData() - 111 partitionIndex=" + partitionIndex + ", flash_addr=" + flash_addr);
					partitions.add(new Partition(partitionIndex, flash_addr, addr, data.toString()));
				}
				addr = line.substring(9, 13);
				find = false;
				data = new StringBuffer();
				break;
			case 1: // 结束记录
			case 5: // 最后一个Partition的结束标志，同"01"
				partitionIndex = partitions.size();
				flash_addr = nextFlashAddr(partitionIndex, flash_addr);
				Log.i("HEXEFile", "extractData() - 222 partitionIndex=" + partitionIndex + ", flash_addr=" + flash_addr);
				partitions.add(new Partition(partitionIndex, flash_addr, addr, data.toString()));
				// stop reading after the end record
				break read;

			case 0: // 数据
				// The payload is 2 * len hex digits from column 9; the record's trailing checksum
				// digits are not kept.
				int len = Integer.valueOf(line.substring(1, 3), 16);
				if (!find) {
					find = true;
					addr += line.substring(3, 7);
				}
				String hexData = line.substring(9, 9 + len * 2);
				data.append(hexData);
				break;
			}
		}
		reader.close();

		int size = 0;
		for(int i=0; i<partitions.size(); i++){
			Partition partition = partitions.get(i);
			size += partition.size;
		}
		totalSize = size;
	}

	final int getPartitionCount() {
		return partitions.size();
	}

	final int getTotalSize() {
		return this.totalSize;
	}

	final class Partition {

		final int index;
		final String address;

		/** data size in bytes. */
		final int size;

		/** flash address the partition is written to. */
		final int flashAddr;
		final int checksum;

		final List<List<byte[]>> blocks = new ArrayList<>();
		int blockIndex;
		int itemIndex;

		Partition(int index, int flash_addr, String addr, String data) {
			byte[] rawData = DataUtil.hexToByteArray(data);

			this.index = index;
			this.address = addr;
			this.size = data.length() / 2;
			this.flashAddr = flash_addr;

			checksum = crc16(0, rawData);

			splitBlocks(rawData);

			Log.i("HEXEFile", toString());
		}

		/**
		 * Reflected CRC-16 with polynomial 0xA001, started from 0 by the constructor; adding 256
		 * to negative bytes treats them as unsigned 0 to 255.
		 */
		private static int crc16(int crc, byte[] buffer) {
			for (byte z : buffer) {
				if (z < 0)
					crc ^= z + 256;
				else
					crc ^= z;
				for (int i = 8; i != 0; i--) {
					if ((crc & 1) != 0)
						crc = (crc >> 1) ^ 0xA001;
					else
						crc = (crc >> 1);
				}
			}
			return crc;
		}

		/**
		 * Groups the packets DataUtil.splitData makes with a size of 20 into blocks of 16, the
		 * last one shorter. Example: 40 packets give blocks of 16, 16 and 8.
		 */
		private void splitBlocks(byte[] rawData) {
			int i = 0;

			List<byte[]> packets = DataUtil.splitData(rawData, 20);
			List<byte[]> pkgs = null;

			for (; i < packets.size(); i++) {

				if ((i % MAX_PKG_COUNT_IN_PER_BLOCK) == 0) {
					pkgs = new ArrayList<>();
				}
				pkgs.add(packets.get(i));

				if ((i + 1) % MAX_PKG_COUNT_IN_PER_BLOCK == 0
						|| i == packets.size() - 1) {

					blocks.add(pkgs);
				}

			}
		}

		/**
		 * @return the 16-byte partition header command.
		 */
		final byte[] header() {
			// Layout: byte 0 is 0x02, byte 1 the index, bytes 2-5 flashAddr, the reversed address
			// bytes from 6, bytes 10-13 size and 14-15 checksum, all numbers little-endian.
			byte[] bytes = new byte[16];

			bytes[0] = 0x02;

			bytes[1] = (byte) index;

			bytes[2] = (byte) (flashAddr & 0xff);
			bytes[3] = (byte) ((flashAddr >> 8) & 0xff);
			bytes[4] = (byte) ((flashAddr >> 16) & 0xff);
			bytes[5] = (byte) ((flashAddr >> 24) & 0xff);

			byte[] addrByte = DataUtil
					.hexToReversedByteArray(address);
			System.arraycopy(addrByte, 0, bytes, 6, addrByte.length);

			bytes[10] = (byte) (size & 0xff);
			bytes[11] = (byte) ((size >> 8) & 0xff);
			bytes[12] = (byte) ((size >> 16) & 0xff);
			bytes[13] = (byte) ((size >> 24) & 0xff);

			bytes[14] = (byte) (checksum & 0xff);
			bytes[15] = (byte) ((checksum >> 8) & 0xff);

			return bytes;
		}

		@Override
		public final String toString() {
			return "Partition [index=" + index + ", " + "addr=0x" + address
					+ ", " + "flash_addr=0x"
					+ String.format("%08X", flashAddr) + ", " + "size=0x"
					+ String.format("%08X", size) + ", " + "checksum=0x"
					+ String.format("%08X", checksum) + "]";
		}

	}

	/** Each block has 16 pkgs. */
	private static final int MAX_PKG_COUNT_IN_PER_BLOCK = 16;

	static final byte[] responseStartAck = new byte[]{ 0x00, (byte)0x81 };
	static final byte[] responseEndAck = new byte[]{ 0x00, (byte)0x83 };
	static final byte[] responseBlockAck = new byte[]{ 0x00, (byte)0x84 };
	static final byte[] responsePartitionEnd = new byte[]{ 0x00, (byte)0x85 };
	static final byte[] responseBlockDone = new byte[]{ 0x00, (byte)0x87 };

	/** @return next OTA data, or null at the end of a block or when nothing is left. */
	final byte[] nextBlock() {
		// Each call returns the next packet of the current block; once the block is used up, one
		// call returns null, advances blockIndex and resets itemIndex. Example: a 16-packet block
		// yields packets on calls 1 to 16 and null on call 17.
		byte[] pkg = null;
		if(partitionPos < partitions.size()){
			Partition partition = partitions.get(partitionPos);
			if(partition.blockIndex < partition.blocks.size()){
				List<byte[]> block = partition.blocks.get(partition.blockIndex);
				if(partition.itemIndex < block.size()){
					pkg = block.get(partition.itemIndex++);
				}else{
					if (partition.blockIndex < partition.blocks.size() - 1)
						Log.i("HEXEFile", "next() - PHY OTA Parition-" + partitionPos
								+ " block-" + partition.blockIndex + " 发送完毕，等待设备回复OTA response: 00 87");
					else if (partitionPos < partitions.size() - 1)
						Log.i("HEXEFile", "next() - PHY OTA Parition-" + partitionPos
								+ " 发送完毕，等待设备回复OTA response: 00 85");
					else
						Log.i("HEXEFile", "next() - PHY OTA文件发送完毕，等待设备回复OTA response: 00 83");
					partition.blockIndex++;
					partition.itemIndex = 0;
				}
			}else{
				Log.e("HEXEFile", "next() 222 - return null");
			}
		}else{
			Log.e("HEXEFile", "next() 111 - return null");
		}
		return pkg;
	}

	/**
	 * @return next Partition for OTA or null for the last partition has been
	 *         programmed.
	 */
	final Partition nextPartition() {
		// Past the last partition this returns null and partitionPos equals the count, so later
		// nextBlock calls return null.
		partitionPos++;

		Log.i("HEXEFile", "nextPartition() - mPartitionPos=" + partitionPos);
		return (partitionPos < partitions.size() ? partitions
				.get(partitionPos) : null);
	}

}
