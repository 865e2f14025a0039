/*
 * UUIDs of the OTA service and its command, notify and data characteristics; all four differ only
 * in the last two digits of their first group.
 */
package com.ixreno.ble.oad.phy;

import java.util.UUID;

/**
 * The PHY62xx OTA service
 */
public final class OtaUuids {

	public static final UUID SERVICE = UUID.fromString("5833ff01-9b8b-5191-6142-22a4536ef123");
	public static final UUID COMMAND = UUID.fromString("5833ff02-9b8b-5191-6142-22a4536ef123");
	public static final UUID NOTIFY = UUID.fromString("5833ff03-9b8b-5191-6142-22a4536ef123");
	public static final UUID DATA = UUID.fromString("5833ff04-9b8b-5191-6142-22a4536ef123");

	private OtaUuids() {
	}
}
