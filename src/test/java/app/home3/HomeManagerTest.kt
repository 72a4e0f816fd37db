/*
 * Builds HomeManager directly over an in-memory HomeService, together with the component's
 * preferences and group store, and checks which home it makes current. Homes come from JSON
 * deserialized into HomeDto and converted with toModel, optionally with a thing in their room or a
 * CommonParking facility in common things. manager stores the given id as parentId before building
 * the manager, so the stored id is in place when the homes are listed.
 */
package app.home3

import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.shared.domain.dto.HomeDto
import com.kakao.i.home.shared.serializer.MoshiSerializer
import homeapi.HomeService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import network.SERVER_URL_PROPERTY
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import standin.StandInServer
import talnezo.TalneZoHolder
import java.util.concurrent.TimeUnit

/** Which home HomeManager makes current, from the homes the server lists and the id stored on the device. */
@RunWith(RobolectricTestRunner::class)
class HomeManagerTest {

    private val serializer = MoshiSerializer()
    private val component get() = HomeApplication.instance.component

    @Before
    fun servers() {
        System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } })
    }

    /**
     * Ids derive from the home id so they never collide across homes: home 3 gets room 30, thing
     * 300 and facility 3000.
     */
    private fun home(id: Long, things: Boolean = false, facility: Boolean = false): Home = serializer.deserialize("""
        {"id":$id,"homeMembershipType":"OWNER","rooms":[{"id":${id * 10},"name":"room","things":[${if (things) """
        {"id":${id * 100},"name":"t","displayType":"Switch","capabilities":[],"desiredState":{},"reportedState":{"power":"off"},
         "reachable":1,"homeId":$id,"roomId":${id * 10}}""" else ""}]}],
        "common":{"things":[${if (facility) """{"id":${id * 1000},"homeId":$id,"name":"parking","displayType":"CommonParking",
         "reportedState":{"parkingLocations":[]}}""" else ""}]}}""", HomeDto::class.java)!!.toModel(serializer)

    /** A server that lists [homes] and answers a single home only when it is among them (404 otherwise). */
    private fun manager(homes: List<Home>, storedId: Long): HomeManager {
        component.getPreferences().parentId = storedId
        val server = object : HomeService {
            override fun getHomes() = Single.just(homes)
            // Unlisted ids answer 404 as an HttpException, as for a home that no longer exists.
            override fun getHome(id: Long): Single<Home> = homes.firstOrNull { it.id == id }?.let { Single.just(it) }
                ?: Single.error(HttpException(Response.error<Home>(404, "{}".toResponseBody())))
            // The remaining calls never emit or complete empty, so only the listing and getHome
            // feed the choice.
            override fun observeName(id: Long): Maybe<String> = Maybe.empty()
            override fun createHome(name: String): Single<Long> = Single.never()
            override fun deleteHome(id: Long): Completable = Completable.never()
            override fun updatedAt(id: Long): Flowable<String> = Flowable.never()
        }
        return HomeManager(server, component.getPreferences(), component.groupStore(), TalneZoHolder())
    }

    /**
     * Triggers a listing and polls up to 5 seconds for a current home; 0, which no test home has
     * as id, stands for none chosen.
     */
    private fun HomeManager.chosenAfterListing(): Long {
        refreshAllHomes()
        val end = System.currentTimeMillis() + 5000
        while (getCurrentHome() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        return getCurrentHome()?.id ?: 0L
    }

    @Test
    fun theStoredHomeComesFirstThenTheFacilityHomeThenAHomeWithThingsThenTheFirst() {
        // Stored id 1 is listed and wins; with stored id 9 absent, home 3 with a facility beats
        // home 2 with things; without a facility the home with things wins; with neither, the
        // first listed, 4.
        assertEquals(1L, manager(listOf(home(1), home(2, things = true), home(3, facility = true)), storedId = 1).chosenAfterListing())
        assertEquals(3L, manager(listOf(home(1), home(2, things = true), home(3, facility = true)), storedId = 9).chosenAfterListing())
        assertEquals(2L, manager(listOf(home(1), home(2, things = true)), storedId = 9).chosenAfterListing())
        assertEquals(4L, manager(listOf(home(4), home(5)), storedId = 9).chosenAfterListing())
    }

    @Test
    fun aStoredHomeThatIsGoneReloadsTheListAndTakesAnother() {
        val manager = manager(listOf(home(4), home(5)), storedId = 9)
        // No listing is triggered here: currentHomeFlowable alone must get past stored id 9, which
        // getHome answers with 404, and emit home 4 within 10 seconds.
        assertEquals(4L, manager.currentHomeFlowable().timeout(10, TimeUnit.SECONDS).blockingFirst().id)
    }
}
