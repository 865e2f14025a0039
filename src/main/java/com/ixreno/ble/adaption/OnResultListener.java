package com.ixreno.ble.adaption;

/**
 * Result listener.
 *
 */

public interface OnResultListener {
  /**
   * Called on success.
   *
   * @param char_uuid characteristic uuid.
   */
  void onSuccess(String char_uuid);

  /**
   * Called on failure.
   *
   * @param char_uuid characteristic uuid.
   * @param error failure reason.
   */
  void onError(String char_uuid, Error error);
}
