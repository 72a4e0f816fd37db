/*
 * Shows a guide screen for one thing: a list of voice utterances plus the thing's icon, name and
 * room. onCreate takes the first value of the thing's flowable on the main thread. showThing then
 * records the display type, hands the thing to the view model, binds the layout and sets up the
 * toolbar. The display type must be set before the lazy viewModel is first read, because both its
 * factory and its key are built from it. Refresh opens the connect app rather than reloading.
 */
package com.kakao.i.home.ui.guide.voice.utterance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import ui.base.BaseActivity
import app.home.binding.ThingListBinding3
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.AppLauncher
import app.home3.HomeManager
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import resources.ResourceProvider
import app.state.StateTextFormatter
import home.viewmodel.HomeThingListViewModelFactory
import app.melroro.Refreshable
import app.melroro.MelroRoContract
import app.melroro.MelroRoViewModel

class VoiceUtteranceGuideActivity : BaseActivity(), Refreshable {

    companion object {

        fun newIntent(context: Context, thingId: Long): Intent {
            return Intent(context, VoiceUtteranceGuideActivity::class.java).apply {
                putExtra("thing_id", thingId)
            }
        }

        private fun onThingLoaded(activity: VoiceUtteranceGuideActivity, thing: Thing) {
            activity.showThing(thing)
        }

        /**
         * Any load error closes the screen without showing a message.
         */
        private fun onThingError(activity: VoiceUtteranceGuideActivity, error: Throwable) {
            activity.finish()
        }
    }

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var homeService: HomeManager

    /**
     * Falls back to 0 when the extra is missing, and loading then runs with id 0.
     */
    private val thingId by lazy { intent.getLongExtra("thing_id", 0) }
    private val adapter by lazy { GuideAdapter() }
    /**
     * First read in showThing, after displayType is assigned; reading it earlier throws because
     * the lateinit is still uninitialized. The key is derived from the display type, so each
     * display type gets its own view model entry.
     */
    val viewModel: MelroRoContract by lazy {
        ViewModelProvider(this, HomeThingListViewModelFactory(displayType)).get(
            HomeThingListViewModelFactory.keyOfVoiceUtteranceGuide(displayType),
            MelroRoViewModel::class.java
        )
    }
    private lateinit var displayType: DisplayType

    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading runs on every creation, recreation included, since the content view is set only
        // once the thing has loaded. firstOrError takes a single snapshot, so later changes to the
        // thing are not shown here.
        getAppComponent().homeManager().thingFlowable(thingId)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                onThingLoaded(this, it)
            }, {
                onThingError(this, it)
            })
    }

    private fun showThing(thing: Thing) {
        // Must come before the view model is touched on the next line.
        displayType = thing.displayType
        viewModel.submitThing(thing)
        // A freshly inflated RecyclerView has no adapter, so the lazily created adapter is
        // attached here.
        DataBindingUtil.setContentView<ThingListBinding3>(this, R.layout.activity_voice_guide).apply {
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            setItemModel(this@VoiceUtteranceGuideActivity)
            leftIcon.setImageResource(StateTextFormatter.resolveIconId(thing.displayType, false, iconType = thing.iconType))
            footerText.text = thing.name
            // The room name comes from the injected HomeManager, while loading used the one from
            // the app component.
            titleText.text = homeService.getRoomName(thing.roomId)
            setListModel(viewModel)
        }
        // Called after setContentView so the toolbar setup runs against the layout that was just
        // bound.
        setDefaultToolbar()
    }

    override fun refresh() {
        AppLauncher.openConnectApp(this)
    }
    
    /**
     * Items are plain strings, so identity and content both compare by equality, and duplicate
     * strings count as the same item.
     */
    class GuideAdapter : ListAdapter<String, GuideAdapter.ViewHolder>(DIFF_CALLBACK) {
        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.textView.text = getItem(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The item layout's root must be a TextView, or the cast throws.
            val textView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_voice_guide, parent, false) as TextView
            return ViewHolder(textView)
        }

        class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }
}
