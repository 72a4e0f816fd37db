/*
 * Reads and changes homes. Single reads and creation yield one value, deletion only completes,
 * observeName may end empty, and updatedAt keeps emitting each new stamp for a home.
 */
package homeapi

import com.kakao.i.home.data.entity.Home

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import kotlin.collections.List

interface HomeService {
    
    fun getHome(id: Long): Single<Home>
    
    fun getHomes(): Single<List<Home>>
    
    fun observeName(id: Long): Maybe<String>
    
    fun createHome(name: String = ""): Single<Long>
    
    fun deleteHome(id: Long): Completable

    /**
     * Each change of the home's last-update stamp.
     */
    fun updatedAt(id: Long): Flowable<String>
}
