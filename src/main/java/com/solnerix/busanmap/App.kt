/*
 * Gives each app process one CrispyAppManager, created with the Application and living as long as
 * it does. initStatus is static and starts at 0.
 */
package com.solnerix.busanmap

import android.app.Application

import com.solnerix.crispylib.CrispyAppManager

/**
 * The application: holds the app-wide CrispyAppManager and the start status AppStartListener reads.
 */
class App : Application() {
    val crispyAppManager: CrispyAppManager = CrispyAppManager()

    companion object {
        @JvmField
        var initStatus: Int = 0
    }
}
