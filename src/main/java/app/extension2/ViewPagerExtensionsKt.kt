/*
 * Registers one callback that receives the current page index and page count. It fires when a page
 * is selected and, if an adapter is already set, whenever that adapter's data changes.
 */
package app.extension2

import android.database.DataSetObserver
import androidx.viewpager.widget.ViewPager

fun ViewPager.addOnPageChangedListener(
  onPageChanged: (Int, Int) -> Unit
) {
  addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int
    ) {
    }
    
    override fun onPageSelected(
      position: Int
    ) {
      // The adapter is read at call time, so the count is 0 when none is attached.
      onPageChanged(position, adapter?.count ?: 0)
    }
    
    override fun onPageScrollStateChanged(
      state: Int
    ) {
    }
  })
  val adapter = adapter
  // Only the adapter present at registration is observed. An adapter set later gets no observer.
  if (adapter != null) adapter.registerDataSetObserver(object : DataSetObserver() {
    override fun onChanged() {
      onPageChanged(currentItem, this@addOnPageChangedListener.adapter?.count ?: 0)
    }
  })
}
