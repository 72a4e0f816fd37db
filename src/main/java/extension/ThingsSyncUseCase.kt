package extension

import android.annotation.SuppressLint

import app.home.HomeRepository

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.entity.copy

import hg.a_2
import hg.c_2

import hf.p_2

import java.util.concurrent.TimeUnit

import mf.b_2

import app.fetch.ActionUseCase

class ThingsSyncUseCase(
    private val extensionRepository: ExtensionRepository,
    private val homeRepository: HomeRepository
) : ActionUseCase<Long, Pair<List<Thing>, List<TalneZoThing>>>() {
    /**
     * A var because observe replaces it; loadThings pushes into whichever subject is current.
     */
    private var resultSubject = a_2.m0<Pair<List<Thing>, List<TalneZoThing>>>()
    private val errorSubject = c_2.m0<Throwable>()
    private val combiner: (Pair<List<Thing>, List<TalneZoThing>>, Home) -> Pair<List<Thing>, List<TalneZoThing>> = MergeHomeThings

    fun observe(extensionId: Long): p_2<Pair<List<Thing>, List<TalneZoThing>>> {
        // A fresh subject per observe call keeps an earlier load's result out of the new stream.
        resultSubject = a_2.m0()
        loadThings(extensionId)
        // Combines the discovery result with the current home through MergeHomeThings.
        return p_2.j(resultSubject, homeRepository.currentHomeAllowEmpty().m0(), CombineFunction(combiner))
            .r(500L, TimeUnit.MILLISECONDS)
    }

    @SuppressLint("CheckResult")
    fun loadThings(extensionId: Long) {
        super.run(extensionId)
        // The subscription result is discarded, hence the suppression; failures go to
        // errorSubject, never the result stream.
        extensionRepository.discover(extensionId)
            .B(::onDiscovered, ::onDiscoverError)
    }

    private fun onDiscovered(result: Pair<List<Thing>, List<TalneZoThing>>) = resultSubject.e(result)

    private fun onDiscoverError(error: Throwable) = errorSubject.e(error)

    fun getErrors(): p_2<Throwable> = errorSubject

    private class CombineFunction<T1: Any, T2: Any, R: Any>(private val combiner: (T1, T2) -> R) : b_2<T1, T2, R> {
        override fun a(t1: T1, t2: T2) = combiner(t1, t2)
    }

    /**
     * Example: home h1 holding thing 7; discovered 7 (h1), 8 (no home), 9 (h2) give [h1's 7, copy
     * of 8]; the second list stays unchanged.
     */
    private object MergeHomeThings: (Pair<List<Thing>, List<TalneZoThing>>, Home) -> Pair<List<Thing>, List<TalneZoThing>> {
        // Keeps things of this home or without a home, preferring the home's own instance of each
        override fun invoke(discovered: Pair<List<Thing>, List<TalneZoThing>>, home: Home) =
            discovered.first
                .filter { it.homeId == home.id || it.homeId == null }
                .map { discoveredThing ->
                    home.things().find { it.id == discoveredThing.id } ?: discoveredThing.copy()
                } to discovered.second
    }
}
