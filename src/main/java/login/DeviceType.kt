/*
 * Device categories with integer codes: UNKNOWN is -1, the others 0 to 2.
 */
package login

enum class DeviceType(val value: Int) {
    UNKNOWN(-1), FREE(0), MOBILE(1), COMPUTER(2)
}
