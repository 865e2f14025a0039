/*
 * Turns an image status number reported by an OAD target into text, using the number as an index
 * into MESSAGES.
 */
package com.ixreno.ble.oad;

/**
 * TI OAD image status codes
 */
public final class OADStatus {

    private static final String[] MESSAGES = {
            "OAD succeeded",
            "CRC error",
            "Flash error",
            "Buffer overflow",
            "OAD already started",
            "OAD not started",
            "Download not complete",
            "No resources",
            "Image too big",
            "Incompatible image",
            "Invalid file",
            "Incompatible file",
            "Authentication failed",
            "Extension not supported",
            "Download complete",
            "CCCD not enabled",
            "Image identify timeout"
    };

    private OADStatus() {
    }

    public static String getMessage(int status) {
        // Example: 0 gives the success text, while -1 or 17 (past the 17 messages) give an Unknown
        // text instead of an exception.
        return status >= 0 && status < MESSAGES.length ? MESSAGES[status] : "Unknown status: " + status;
    }
}
