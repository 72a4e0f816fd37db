package dependencies

import com.kakao.i.home.HomeApplication

/**
 * Injects the application's fields, which the steps after it in onCreate read.
 */
object Dependencies {
    fun setup(application: HomeApplication) {
        application.component.inject(application)
    }
}
