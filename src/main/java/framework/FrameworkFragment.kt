package framework

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class FrameworkFragment : Fragment() {
    override fun onAttach(context: Context) {
        // Screens with @Inject fields have an injector in the app's graph; others have none.
        @Suppress("UNCHECKED_CAST")
        ((context.applicationContext as? HasAndroidInjector)?.androidInjector() as? DispatchingAndroidInjector<Any>)?.maybeInject(this)
        super.onAttach(context)
    }
}
