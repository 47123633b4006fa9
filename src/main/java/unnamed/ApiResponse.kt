package unnamed

/**
 * Shared result envelope of the app's HTTP API: {"errorCode": "0", "msg": "...", "result": ...}.
 * Parsed by com.selravo.ruizhi.http.HttpStringResultAdapter; "0" in errorCode means success.
 * Calls that answer only a code and a message return this type.
 */
class ApiResponse {
    var errorCode: String = ""
    var msg: String = ""
    var result: Any? = null
}
