/*
 * UUIDs the library looks up on a connected device: the standard descriptor that turns
 * notifications on or off, the TI OAD service with its identify, block and status characteristics,
 * and the UART service.
 */
package com.ixreno.gatt;

import java.util.UUID;

/**
 * GATT attributes used by the library
 */
public final class GattAttributes {

  public static final UUID Client_Characteristic_Configuration =
      UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  // TI OAD
  public static final UUID TI_OAD_Service = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
  /**
   * R2OadProxy turns on notifications for identify, block and status, and writes the block
   * characteristic without response.
   */
  public static final UUID TI_OAD_Image_Identify = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
  public static final UUID TI_OAD_Image_Block = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
  public static final UUID TI_OAD_Image_Status = UUID.fromString("f000ffc4-0451-4000-b000-000000000000");

  // UART (serial bridge): one characteristic for write and notify
  public static final UUID UART_Service = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
  /**
   * BaseActivity enables notifications on this characteristic and writes every request frame to
   * it.
   */
  public static final UUID UART_Characteristic = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

  private GattAttributes() {
  }
}
