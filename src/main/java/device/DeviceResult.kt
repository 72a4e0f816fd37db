/*
 * Lists three outcomes of a device operation: success, error or no device.
 */
package device

enum class DeviceResult {
    Success, Error, NoDevice
}
