package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Input of the login and register screens, shared by LoginActivity and its fragments.
 * countDown holds the seconds left before another verification code may be requested.
 */
@Singleton
class LoginDataModel @Inject constructor() {
    var account: String = ""
    var password: String = ""
    var code: String = ""
    var isRegister: Boolean = false
    var isAgreed: Boolean = false
    val countDown = MutableLiveData(0)
}
