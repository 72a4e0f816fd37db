package app.talnezo

import android.view.View
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.maintenance.MaintenanceFeeActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.signInSeedUser

@RunWith(RobolectricTestRunner::class)
class FacilityTest {
    @Before
    fun signIn() = signInSeedUser()

    private fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? android.widget.TextView)?.takeIf { it.isShown }?.text?.toString()?.takeIf { it.isNotBlank() })

    @Test
    fun explore() {
        val apt = Robolectric.buildActivity(AptCommonActivity::class.java, AptCommonActivity.createIntent(HomeApplication.instance)).setup().get()
        idleUntil(2500) { false }
        println("DBG apt " + texts(apt.window.decorView))
        val fee = Robolectric.buildActivity(MaintenanceFeeActivity::class.java).setup().get()
        idleUntil(2500) { false }
        println("DBG fee " + texts(fee.window.decorView))
    }
}
