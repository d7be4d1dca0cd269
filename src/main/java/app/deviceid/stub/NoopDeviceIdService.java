/*
 * Implements DeviceIdService.Listener with an empty body, adding no behavior of its own.
 */
package app.deviceid.stub;

import sql.DeviceIdService;

public class NoopDeviceIdService implements DeviceIdService.Listener {
}
