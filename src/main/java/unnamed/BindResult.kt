package unnamed

/**
 * The 0x81 bind reply. status: 0 = not bound (bound to another id, or a short reply),
 * 1 = already bound to this id, 2 = bound now (first bind); unit: 1 = °C, 2 = °F;
 * mode: measuring mode; brightness: screen level from 1; syncCount: records waiting on the
 * device; battery: battery percent.
 */
class BindResult(var status: Int = 0) {
    var unit: Byte = 0
    var mode: Byte = 0
    var brightness: Byte = 0
    var syncCount: Int = 0
    var firmwareVersion: String = ""
    var battery: Byte = 0
    var vibrateEnabled: Boolean = false
}
