/*
 * Runs a four-page onboarding pager that the user leaves with the skip button. onCreate attaches
 * the binding, wires the pager in setDefaultToolbar, then fetches guest extensions and draws up to
 * nine of their icons on the first page. Each page is inflated once, and the adapter reuses it.
 * While the user swipes, a page transformer slides each page's background and character view in
 * opposite directions. A page-change listener fades views looked up by the id name "content" plus
 * the page index. Overscroll shifts a background, and closing logs the current page index before
 * finishing.
 */
package com.kakao.i.home.ui.walkthrough

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ui.base.BaseActivity
import app.ui.binding.ProfileImageBindings
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.SimpleExtension
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import app.home.binding.WalkthroughBinding
import extension.SimpleExtensionsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import resources.ResourceProvider
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.adapters.ViewPagerOverScrollDecorAdapter

class WalkthroughActivity : BaseActivity() {

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var getExtensionListForGuestUseCase: SimpleExtensionsUseCase

    /**
     * Inflated on first use; onCreate touches it in setContentView before setDefaultToolbar reads
     * its views.
     */
    private val binding by lazy { WalkthroughBinding.inflate(layoutInflater) }
    /**
     * Screen width in pixels, read once; it scales both the content slide in applyTransform and
     * the overscroll parallax.
     */
    private val screenWidth by lazy { resources.displayMetrics.widthPixels }

    /**
     * The list order is the page order, and its size sets the page count; index 3, the last, is
     * the page that turns the skip button yellow.
     */
    private val layoutIds = listOf(
        R.layout.layout_walkthrough_1,
        R.layout.layout_walkthrough_2,
        R.layout.layout_walkthrough_3,
        R.layout.layout_walkthrough_4
    )
    /**
     * Each layout is inflated once with the pager as parent for layout params but not attached, so
     * added icons stay when the adapter removes and re-adds a page.
     */
    private val pageViews by lazy {
        layoutIds.map {
            LayoutInflater.from(this).inflate(it, binding.viewPager, false)
        }
    }
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        // Offsets in [-1, 0] slide the view left by up to 5% of screen width and fade it out; for
        // example, -0.4 on a 1080 px screen gives translationX -21.6 and alpha 0.6. Offsets in (0,
        // 1] only set alpha to the offset, and anything outside [-1, 1] hides the view.
        fun applyTransform(view: View?, offset: Float) {
            view ?: return
            when {
                offset < -1f -> {
                    view.alpha = 0f
                }
                offset <= 0f -> {
                    view.translationX = screenWidth * 0.05f * offset
                    view.alpha = 1 + offset
                }
                offset <= 1f -> {
                    view.alpha = offset
                }
                else -> {
                    view.alpha = 0f
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // A zero offset means the pager is at rest, and onPageSelected sets the resting state
            // instead.
            if (positionOffset == 0f) return

            // The current page gets the negated offset and the next page gets the raw one, so they
            // cross-fade; a positionOffset of 0.3 gives alpha 0.7 and 0.3.
            applyTransform(
                findViewById(
                    resources.getIdentifier(
                        "content$position",
                        "id",
                        "com.kakao.i.home"
                    )
                ),
                -positionOffset
            )
            applyTransform(
                findViewById(
                    resources.getIdentifier(
                        "content${position + 1}",
                        "id",
                        "com.kakao.i.home"
                    )
                ),
                positionOffset
            )
        }

        // Resets the selected page's content to translation 0 and alpha 1, while the infinities
        // drop both neighbours into the alpha-0 branches.
        override fun onPageSelected(position: Int) {
            if (position == layoutIds.size - 1) {
                binding.skipButton.setBackgroundResource(R.drawable.walkthrough_skip_button_yellow)
            } else {
                binding.skipButton.setBackgroundResource(R.drawable.walkthrough_skip_button_normal)
            }
            applyTransform(
                findViewById(
                    resources.getIdentifier(
                        "content${position}",
                        "id",
                        "com.kakao.i.home"
                    )
                ),
                0f
            )
            applyTransform(
                findViewById(
                    resources.getIdentifier(
                        "content${position + 1}",
                        "id",
                        "com.kakao.i.home"
                    )
                ),
                Float.POSITIVE_INFINITY
            )
            applyTransform(
                findViewById(
                    resources.getIdentifier(
                        "content${position - 1}",
                        "id",
                        "com.kakao.i.home"
                    )
                ),
                Float.NEGATIVE_INFINITY
            )
        }
    }

    private val pagerAdapter: PagerAdapter = object : PagerAdapter() {

        override fun getCount(): Int = layoutIds.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The adapter returns the prebuilt view itself as the page key, which lets
            // isViewFromObject compare by equality.
            val view = pageViews[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // destroyItem only detaches the view; the instance stays in pageViews for the next
            // instantiateItem.
            val view = `object` as? View ?: return
            container.removeView(view)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    }

    @SuppressLint("CheckResult")
    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setActionBarVisible(false)
        binding.viewPager.apply {
            // With four pages, a limit of 3 keeps every page attached, so the "content" ids of
            // neighbouring pages can still be found by findViewById.
            offscreenPageLimit = 3
            // The true argument makes the pager draw pages from last to first.
            setPageTransformer(true, pageTransformer)
            adapter = pagerAdapter
            addOnPageChangeListener(pageChangeListener)
        }
        binding.viewPagerIndicator.setViewPager(binding.viewPager)
        // The decorator is not stored; its update listener passes each overscroll offset to
        // updateBackgroundParallax.
        HorizontalOverScrollBounceEffectDecorator(ViewPagerOverScrollDecorAdapter(binding.viewPager))
            .setOverScrollUpdateListener { decor, position, positionOffsetPixels ->
                updateBackgroundParallax(
                    decor,
                    position,
                    positionOffsetPixels
                )
            }
        binding.skipButton.setOnClickListener {
            closeWalkthrough()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDefaultToolbar()

        // Guest extensions are delivered on the main thread and disposed at ON_DESTROY; errors are
        // toasted.
        getExtensionListForGuestUseCase.execute(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ onExtensionsLoaded(it) }, { logError(it) })
    }

    /**
     * Position is the page's offset from the current page: 0 is centred and ±1 is one page away.
     * Inside [-1, 1], the background and character move in opposite directions by up to 15% of the
     * page width; at 0.5 on a 1000 px page, the background gets -75 and the character +75. Outside
     * that range nothing changes.
     */
    private fun transformPage(
        page: View,
        position: Float
    ) {
        val width = page.width

        val backgroundView: View? = page.findViewById(R.id.background_id)
        val ryanView: View? = page.findViewById(R.id.ryan_id)

        when {
            position < -1 -> {
            }
            position <= 1 -> { // a page is visible
                backgroundView?.translationX = (-position * (width * 0.15f))
                ryanView?.translationX = (position * (width * 0.15f))
            }
            else -> {
            }
        }
    }

    private val pageTransformer = ViewPager.PageTransformer { page, position ->
        transformPage(page, position)
    }

    private fun showExtensionIcons(extensions: List<SimpleExtension>) {
        // Icons go only into the first page's container, which is cleared first so a repeated load
        // does not append duplicates.
        val container = (pageViews.first() as ViewGroup).findViewById<ViewGroup>(R.id.container)
        container.removeAllViews()
        extensions.take(9).forEach {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.view_extension_icon, container, false) as ImageView
            ProfileImageBindings.bindSimpleIcon(view, it)
            container.addView(view)
        }
    }

    private fun updateBackgroundParallax(
        decor: IOverScrollDecor,
        position: Int,
        positionOffsetPixels: Float
    ) {
        // Negative overscroll offsets are ignored, so only positive pulls move the background.
        if (positionOffsetPixels < 0) return
        // The offset becomes a fraction of screen width; 216 px on a 1080 px screen gives 0.2 and
        // a translationX of -32.4.
        val offset = positionOffsetPixels / screenWidth
        // Uses the pager's first child view rather than looking up the current item.
        val firstChildOfViewPager = binding.viewPager.getChildAt(0)
        val backgroundView: View? = firstChildOfViewPager?.findViewById(R.id.background_id)
        backgroundView?.translationX = (-offset * (screenWidth * 0.15f))
    }

    private fun closeWalkthrough() {
        // Logs the index of the page showing when the user skipped.
        AnalyticsLogger.logWalkthroughComplete(binding.viewPager.currentItem)
        finish()
    }

    private fun onExtensionsLoaded(extensions: List<SimpleExtension>) {
        showExtensionIcons(extensions)
    }

    private fun logError(throwable: Throwable) = ErrorToaster.showError(throwable)

    companion object {
        fun createIntent(context: Context) = Intent(context, WalkthroughActivity::class.java)
    }
}
