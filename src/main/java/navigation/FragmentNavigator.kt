/*
 * Declares fragment show, replace and hide operations, plus visibility, enabled and progress
 * state; the two streams are PublishSubjects, so callers can both emit to and observe them.
 */
package navigation

import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject

interface FragmentNavigator {
    fun showFragment(fragment: Fragment)

    fun replaceFragment(fragment: Fragment)

    fun hideFragment(fragment: Fragment)

    fun observeVisible(): PublishSubject<Boolean>

    fun observeEnabled(): PublishSubject<Boolean>

    val progressVisible : ObservableField<Boolean>
}
