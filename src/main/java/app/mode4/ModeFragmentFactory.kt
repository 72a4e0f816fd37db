package app.mode4

import androidx.fragment.app.Fragment

/**
 * Makes the screen where the mode's name is typed.
 */
class ModeFragmentFactory {
    fun create(): Fragment = ModeNameInputFragment()

    companion object {
        val FACTORY = ModeFragmentFactory()
    }
}
