package com.ixreno.ble.oad;

/**
 * Kinds of firmware update
 */
public enum OADType {
    phy6202_oad,
    /**
     * Set by R2OadProxy.
     */
    cc26xx_r2_oad
}
