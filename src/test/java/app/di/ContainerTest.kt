package app.di

import app.settings.UserProfileViewModel
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.ui.account.withdraw.WithdrawalActivity
import network.SERVER_URL_PROPERTY
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The application builds the real graph and fills itself, a view model and a screen from it. */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {

    @Before
    fun servers() {
        // start returns the server's URL, which is put in the property the network layer reads;
        // reset clears what earlier tests left on the server.
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } })
    }

    @Test
    fun theApplicationAViewModelAndAScreenShareOneGraph() {
        val component = HomeApplication.instance.component
        // Asking twice for the same object shows it is scoped to the component, not built per
        // call.
        assertSame(component.homeManager(), component.homeManager())
        assertSame(component.homeManager(), UserProfileViewModel().homeService)
        // create() is enough, since injection happens in onCreate.
        val screen = Robolectric.buildActivity(WithdrawalActivity::class.java).create().get()
        assertSame(component.accessTokenProvider(), screen.authService)
    }

    @Test
    fun theExpiryPurgeClearsEveryPurger() {
        val component = HomeApplication.instance.component
        component.getPreferences().saveFcmToken("push-token")
        component.getNewBadgeManager().markNew(1L, 2L, DisplayType.Switch)
        // blockingAwait keeps the test waiting until every purger has finished.
        HomeApplication.instance.purger.get().purge().blockingAwait()
        assertNull(component.getPreferences().fcmToken)
        assertFalse(component.getNewBadgeManager().isNotified())
    }
}
