/*
 * Base for thing-list fragments: after the view is created, it listens for reachability changes on
 * the main thread and passes each one to the matching adapter row as a partial update, until the
 * view's ON_DESTROY. Stopping the fragment scrolls the list back to the top.
 */
package app.home2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.thing2.ThingAdapter
import com.kakao.i.home.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import reachable.ReachablePairsUseCase
import ui.base.BaseFragment

abstract class BaseThingFragment : BaseFragment() {
    @Inject
    lateinit var reachableChangesUseCase: ReachablePairsUseCase

    /**
     * Created on first read and then reused, so all subclass calls share one adapter.
     */
    private val thingsAdapterLazy = lazy { ThingAdapter(this) }
    protected val thingsAdapter get() = thingsAdapterLazy.value

    override fun isResumeCheckEnabled() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so each recreated view gets its own subscription.
        reachableChangesUseCase(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner,
                    Lifecycle.Event.ON_DESTROY))
            )
            .subscribe(Consumer {
                updateItemReachable(it)
            })
    }

    override fun onFragmentStop() {
        super.onFragmentStop()

        // NOTE: 스크롤 초기화
        view?.findViewById<RecyclerView?>(R.id.things)?.scrollToPosition(0)
    }

    private fun updateItemReachable(change: Pair<Long, *>) {
        try {
            // For example, change (42, payload) notifies only the first row with id 42, passing
            // payload along.
            for (i in 0 until thingsAdapter.getItemCount()) {
                if (thingsAdapter.getItemId(i) == change.first) {
                    thingsAdapter.notifyItemChanged(i, change.second)
                    break
                }
            }
        } catch (e: Exception) {
            // NOTE: 어댑터 접근 중 발생한 예외는 무시
        }
    }
}
