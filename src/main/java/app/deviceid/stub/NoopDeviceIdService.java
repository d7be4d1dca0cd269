package app.deviceid.stub;

import sql.SqlBuilder;

/**
 * Declares no members of its own.
 */
public class NoopDeviceIdService implements SqlBuilder.Listener {
}
