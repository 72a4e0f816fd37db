package app.di

/**
 * Entry to the component that Dagger generates from [AppComponent].
 */
object Components {
    fun newBuilder(): AppComponent.Factory = DaggerAppComponent.builder()
}
