/*
 * Loads the current home's members on creation and keeps the observable list, empty and loading
 * fields in step. Removal updates the list locally first, then calls the remove use case. If the
 * list is left empty, it also deletes the current home; on failure it shows the error and reloads.
 * Invitations are created with member ownership and turned into a shareable URL.
 */
package app.home.member

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.state.toOwnership
import com.kakao.i.home.data.entity.Member
import com.kakao.i.home.data.valueobject.OwnerShip
import deeplink.InviteUrlBuilder
import app.invitation.CreateInvitationUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.member2.GetMembersUseCase
import app.member2.RemoveMembersUseCase
import ui.base.BaseViewModel

class MemberViewModel : BaseViewModel(), MemberState {

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var deepLinkBuilder: InviteUrlBuilder

    @Inject
    lateinit var createInvitationUseCase: CreateInvitationUseCase

    @Inject
    lateinit var getMembersUseCase: GetMembersUseCase

    @Inject
    lateinit var deleteMemberUseCase: RemoveMembersUseCase

    override val deleteSuccess = MutableLiveData<Boolean>()
    override val members = ObservableField<List<Member>>()
    override val isEmpty = ObservableField(true)
    override val loading = ObservableField(false)

    /**
     * Lazy, so homeService is read only after init has injected it; each emitted home maps to
     * whether its ownership can manage.
     */
    override val hasManagingAuthority: LiveData<Boolean> by lazy {
        homeService.currentHomeFlowable()
            .map { it.homeMembershipType.toOwnership().canManage() }
            .toLiveData()
    }

    init {
        getAppComponent().inject(this)

        loadMembers()
    }

    /**
     * Results arrive on the main thread, and loading stays true until either callback clears it.
     */
    private fun loadMembers() {
        loading.set(true)
        getMembersUseCase.execute(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    members.set(it)
                    isEmpty.set(it.isEmpty())
                    loading.set(false)
                },
                {
                    ErrorToaster.showError(it)
                    loading.set(false)
                }
            )
            .autoDispose()
    }

    override fun removeMembers(members: List<Member>) {
        // Drops every current member whose id matches one being removed; a list never loaded stays
        // null.
        this.members.set(this.members.get()?.filterNot { members.any { member -> member.id == it.id } })
        deleteMemberUseCase.execute(members)
            // Deletes the current home once no members remain.
            .andThen(Completable.defer {
                // Checked after the delete succeeds, against the filtered list; removing both of
                // two members leaves it empty and deletes the home.
                if (this.members.get()?.isEmpty() == true) {
                    homeService.deleteCurrentHome()
                } else {
                    Completable.complete()
                }
            })
            .subscribe({
                members.forEach { AnalyticsLogger.logUserDelete(it.name) }
            }, {
                ErrorToaster.showError(it)
                // Reloading replaces the locally filtered list with whatever getMembersUseCase now
                // returns.
                loadMembers()
            })
            .autoDispose()
    }

    override fun createInvitation(): Single<String> {
        return createInvitationUseCase.execute(OwnerShip.MEMBER).flatMap { deepLinkBuilder.buildInviteUrl(it) }
    }
}
