/*
 * Shows a thing's notifications with pull-to-refresh and endless scrolling. The view model comes
 * from the activity's ViewModelProvider under a key built from the thing id, so it outlives this
 * fragment's views. onCreateView appends a second ItemAdapter holding one notification-less
 * NotificationItem, the footer row. The scroll listener is added in onViewCreated and removed in
 * onDestroyView. A refresh also resets its page count.
 */
package app.notification2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.ReportNotificationBinding
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import home.viewmodel.DetailViewModelFactory
import ui.base.BaseFragment

class NotificationFragment : BaseFragment() {

    private lateinit var binding: ReportNotificationBinding
    /**
     * Read lazily from the arguments set by newInstance; requireArguments throws if there are
     * none.
     */
    private val thingId: Long by lazy {
        requireArguments().getLong(KEY_THING_ID)
    }
    private val viewModel: NotificationViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DetailViewModelFactory(
                id = thingId
            )
        ).get(DetailViewModelFactory.keyOfReportNotification(thingId), NotificationViewModel::class.java)
    }
    private val adapter by lazy { NotificationAdapter(this) }
    private val items = ItemAdapter<NotificationItem>()
    /**
     * It is given the footer's ItemAdapter, and it asks for another page only while the view model
     * reports hasMore.
     */
    private val scrollListener = object : EndlessRecyclerOnScrollListener(items) {

        override fun onLoadMore(page: Int) {
            if (viewModel.hasMore.get() == true) viewModel.loadMore()
        }
    }

    companion object {
        private const val KEY_THING_ID = "thing_id"

        fun newInstance(id: Long): NotificationFragment {
            return NotificationFragment().apply {
                setArguments(Bundle().apply {
                    putLong(KEY_THING_ID, id)
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportNotificationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        val view = binding.notificationList
        // items is a field, so when the view is recreated the footer already exists and is not
        // added again.
        if (items.adapterItemCount == 0) {
            items.add(*arrayOf(NotificationItem()))
            adapter.addAdapter(1, items)
        }
        view.adapter = adapter
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.notificationList.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.refreshLayout.setOnRefreshListener { refreshNotifications() }
        binding.notificationList.addOnScrollListener(scrollListener)
    }

    private fun refreshNotifications() {
        viewModel.refresh()
        // Without the reset, the listener would keep counting pages from before the refresh.
        scrollListener.resetPageCount()
    }
}
