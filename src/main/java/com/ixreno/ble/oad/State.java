package com.ixreno.ble.oad;

/**
 * State of an {@link OADProxy}
 */
public enum State {
    idle,
    prepared,
    programming,
    /**
     * Set when the last block is sent. startProgramming then throws until the state changes.
     */
    finished
}
