/*
 * Closed set of load states: three fixed objects, plus Error carrying the cause.
 */
package app.home.remote

sealed class LoadingState {
    object Loading : LoadingState()
    object Idle : LoadingState()
    object Success : LoadingState()
    data class Error(val error: Throwable) : LoadingState()
}
