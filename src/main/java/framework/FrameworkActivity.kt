package framework

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class FrameworkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Screens with @Inject fields have an injector in the app's graph; others have none.
        @Suppress("UNCHECKED_CAST")
        ((application as? HasAndroidInjector)?.androidInjector() as? DispatchingAndroidInjector<Any>)?.maybeInject(this)
        super.onCreate(savedInstanceState)
    }
}
