/*
 * Discovers the things of an extension and keeps them matched to the current home.
 * createObservable starts a discovery whose result lands in resultSubject, combines it with the
 * current home through MergeHomeThings and debounces the output. Discovery errors go to
 * errorSubject, which is read through getErrors(), and never enter the returned stream. Calling
 * loadThings again re-runs discovery into the same subject.
 */
package extension

import android.annotation.SuppressLint

import app.home.HomeRepository

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.entity.copy

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import io.reactivex.functions.BiFunction

import app.fetch.ActionUseCase

class ThingsSyncUseCase(
    private val extensionRepository: ExtensionRepository,
    private val homeRepository: HomeRepository
) : ActionUseCase<Long, Pair<List<Thing>, List<TalneZoThing>>>() {
    /**
     * A var because createObservable replaces it; loadThings pushes into whichever subject is current.
     */
    private var resultSubject = BehaviorSubject.create<Pair<List<Thing>, List<TalneZoThing>>>()
    /**
     * A PublishSubject, so errors raised before anyone subscribes to getErrors() are lost.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    private val combiner: (Pair<List<Thing>, List<TalneZoThing>>, Home) -> Pair<List<Thing>, List<TalneZoThing>> = MergeHomeThings

    /**
     * Nothing is emitted until both the discovery and the home have produced a value; after that,
     * each new value from either side re-runs the merge.
     */
    override fun createObservable(extensionId: Long): Observable<Pair<List<Thing>, List<TalneZoThing>>> {
        // A fresh subject per call keeps an earlier load's result out of the new stream.
        resultSubject = BehaviorSubject.create()
        loadThings(extensionId)
        // Example: a discovery result followed 200 ms later by a home change yields one merged
        // emission, 500 ms after the home change.
        return Observable.combineLatest(resultSubject, homeRepository.currentHomeAllowEmpty().toObservable(), CombineFunction(combiner))
            .debounce(500L, TimeUnit.MILLISECONDS)
    }

    @SuppressLint("CheckResult")
    fun loadThings(extensionId: Long) {
        super.run(extensionId)
        extensionRepository.discover(extensionId)
            .subscribe(::onDiscovered, ::onDiscoverError)
    }

    private fun onDiscovered(result: Pair<List<Thing>, List<TalneZoThing>>) = resultSubject.onNext(result)

    private fun onDiscoverError(error: Throwable) = errorSubject.onNext(error)

    fun getErrors(): Observable<Throwable> = errorSubject

    /**
     * Adapts a Kotlin function to the BiFunction that combineLatest expects.
     */
    private class CombineFunction<T1: Any, T2: Any, R: Any>(private val combiner: (T1, T2) -> R) : BiFunction<T1, T2, R> {
        override fun apply(t1: T1, t2: T2) = combiner(t1, t2)
    }

    /**
     * Example: for home 5, discovered things with homeId 5, null and 7 keep only the first two. A
     * thing the home lacks is copied, and the second list passes through unchanged.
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
