package app.session

import android.app.Activity
import hf.p_2
import hf.x_2
import logging.Logger
import x7.c_2

class AuthenticationHolder {

    private val authenticateSubject = c_2.m0<Long>()
    private val authenticateResultRelay = c_2.m0<Boolean>()

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only request code 1 is handled; results for any other request code are ignored.
        if (requestCode == 1) {
            Logger.debug("onActivityResult $resultCode")
            if (resultCode == Activity.RESULT_OK) {
                emitAuthResult(true)
            } else {
                emitAuthResult(false)
            }
        }
    }

    fun awaitAuthentication(): x_2<Boolean> {
        // Each call passes the current time in milliseconds to authenticateSubject, which
        // observeAuthentication exposes.
        authenticateSubject.f(System.currentTimeMillis())
        return authenticateResultRelay.B()
    }

    fun emitAuthResult(succeed: Boolean) {
        authenticateResultRelay.f(succeed)
    }

    fun observeAuthentication(): p_2<Long> {
        return authenticateSubject.J()
    }
}
