/*
 * Shows one extension's detail screen, with discovered and connected things in two lists, driven
 * by a view model shared through the host activity under a key per extension id. Each resume
 * starts link polling and subscribes to the view model's event streams, turning each event into an
 * activity launch, an app launch or a store link. AutoDispose ends these subscriptions at the
 * matching pause, so they are rebuilt on every resume. Results come back by request code: 1 feeds
 * the link outcome to the view model, 2 shows a connect-complete dialog, and 3 is launched but not
 * handled.
 */
package app.extension

import javax.inject.Inject
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.ui.AppLauncher
import app.common.ui.ProfileDialogs
import app.home.binding.IxroLinBinding
import app.session.RoomFilterStore
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.ui.extension.link.ExtensionLinkActivity
import com.kakao.i.home.ui.main.MainActivity
import com.kakao.i.home.ui.manage.discover.ThingConnectActivity
import com.kakao.i.home.ui.manage.thing.ThingActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import device.ThingAdapter
import home.viewmodel.DetailViewModelFactory
import ixrolin.IxroLinViewModelImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import ui.base.BaseFragment
import com.uber.autodispose.AutoDispose

class IxroLinFragment : BaseFragment() {
    /**
     * Read lazily from the arguments set by newInstance, so it must not be touched before
     * arguments exist; a missing entry reads as 0.
     */
    private val extensionId: Long by lazy { requireArguments().getLong("extension_id") }

    private val viewModel: IxroLinViewModelImpl by lazy {
        // Scoped to the activity, so fragments for the same extension id in one activity get the
        // same instance, while each id gets its own key.
        ViewModelProvider(requireActivity(), DetailViewModelFactory(extensionId))[DetailViewModelFactory.keyOfIxroLin(extensionId), IxroLinViewModelImpl::class.java]
    }

    private lateinit var binding: IxroLinBinding

    /**
     * Two separate adapter instances, one per list, both built from the same view model on first
     * use in onViewCreated.
     */
    private val discoveredThingAdapter by lazy { ThingAdapter(viewModel) }

    private val connectedThingAdapter by lazy { ThingAdapter(viewModel) }

    override fun getDefaultTitle(): String =
        getString(R.string.title_fragment_extension)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned here so that onViewCreated, which runs afterwards, can reach the lateinit
        // binding.
        binding = IxroLinBinding.inflate(inflater, container, false).apply {
            setViewModel(this@IxroLinFragment.viewModel)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        setupToolbar()
        viewModel.startLinkPolling()

        // Only this stream is moved to the main thread before it starts an activity.
        viewModel.linkUrls
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { link: String ->
                openExtensionLink(link)
            })

        viewModel.thingChanges
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { thing: Thing ->
                val intent = ThingConnectActivity.createIntent(requireContext(), thing)
                // Request code 2 routes this screen's result to the connect-complete dialog in
                // onActivityResult.
                startActivityForResult(intent, 2)
            })

        viewModel.thingSelections
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { thing: Thing ->
                startActivityForResult(
                    ThingActivity.createIntent(requireContext(), thing.id),
                    3
                )
            })

        // Launches the extension's app only when it carries an Android package id; otherwise the
        // event is dropped.
        viewModel.extensionUpdates
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { ixroLin: DetailExtension ->
                ixroLin.androidPackageId?.let {
                    AppLauncher.launchApp(requireContext(), it)
                }
            })

        // Events lacking either shop link are filtered out here, which is what lets the subscriber
        // use both links with !! below.
        viewModel.extensionRemoves
            .filter { ext -> ext.shopLinkAos != null && ext.shopLinkWeb != null }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { ixroLin: DetailExtension ->
                AppLauncher.openSchemeOrFallback(
                    this, ixroLin.shopLinkAos!!, ixroLin.shopLinkWeb!!
                )
            })
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.detailList.adapter = discoveredThingAdapter
        binding.extensionList.adapter = connectedThingAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 from the thing screen matches no branch, so its result is ignored; for
        // code 1, any result other than RESULT_OK, including cancel, counts as not accepted.
        when (requestCode) {
            // extension link result
            1 -> applyLinkResult(
                resultCode == Activity.RESULT_OK
            )
            // thing connect result
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing ids read as -1 and a missing name as an empty string.
                    val thingId = data.getLongExtra("id", -1)
                    val thingName = data.getStringExtra("name").orEmpty()
                    val roomId = data.getLongExtra("room_id", -1)
                    val displayTypeOrdinal = data.getIntExtra(
                        "display_type_ordinal",
                        -1
                    )
                    // The int extra is used as an index into DisplayType.values(), e.g. 0 picks
                    // the first declared constant.
                    val displayType = DisplayType.values()[displayTypeOrdinal]
                    showThingConnectCompleteDialog(thingId, thingName, roomId, displayType)
                }
            }
        }
    }

    fun openExtensionLink(url: String) {
        startActivityForResult(
            ExtensionLinkActivity.newIntent(requireContext(), extensionId, url),
            1
        )
    }

    private fun showThingConnectCompleteDialog(
        thingId: Long, thingName: String, roomId: Long, displayType: DisplayType
    ) {
        // Only the confirm button has an action: it caches the display type for the room, opens
        // the main screen on the new thing, then finishes the host activity, removing this screen
        // from the back stack.
        ProfileDialogs.createDialog(requireContext(),
            title = getString(R.string.title_dialog_thing_connect_complete),
            message = getString(R.string.formatter_content_dialog_thing_connect_complete,
                thingName),
            positiveText = getString(R.string.button_move_to_home),
            negativeText = getString(R.string.button_other_device_connect),
            onConfirm = {
                uiService.cacheDisplayTag(roomId, displayType)
                startActivity(MainActivity.createIntent(requireContext(), thingId))
                requireActivity().finish()
            },
            drawableRes = R.drawable.img_dialog_connect_complete).show()
    }

    private fun applyLinkResult(accepted: Boolean) {
        viewModel.onLinkedChanged(accepted)
    }

    companion object {
        /**
         * Same string the extensionId property reads, so newInstance and that property stay in
         * step.
         */
        private const val EXTENSION_ID = "extension_id"

        fun newInstance(id: Long) = IxroLinFragment().apply {
            arguments = Bundle().apply {
                putLong(EXTENSION_ID, id)
            }
        }
    }

    /**
     * Injected from outside; it must be set before the dialog's confirm action runs.
     */
    @Inject
    lateinit var uiService: RoomFilterStore
}
