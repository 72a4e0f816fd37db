/*
 * State and actions the member screen binds to; deleteSuccess is mutable so the fragment can write
 * it while its action mode is open.
 */
package app.home.member

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.i.home.data.entity.Member
import io.reactivex.Single

interface MemberState {

    val loading: ObservableField<Boolean>
    val deleteSuccess: MutableLiveData<Boolean>
    val members: ObservableField<List<Member>>
    val isEmpty: ObservableField<Boolean>

    val hasManagingAuthority: LiveData<Boolean>

    fun removeMembers(members: List<Member>)

    fun createInvitation(): Single<String>

}
