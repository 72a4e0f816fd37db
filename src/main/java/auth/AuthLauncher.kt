package auth

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * start runs once from the application's onCreate (analytics start); launch is the sign-in
 * screen's third button.
 */
object AuthLauncher {
    fun start(application: Application) {
        FirebaseApp.initializeApp(application)
    }

    fun launch(context: Context) = Unit
}
