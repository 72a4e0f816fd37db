package app.consent

import android.view.View
import androidx.databinding.ObservableField
import com.kakao.i.home.kakaoiauth.data.Terms
import hg.c_2

/**
 * Bindable state for the consent screen; onClick either opens the guardian URL or submits the
 * terms.
 */
interface GuardianConsentContract {
    val terms: ObservableField<List<Terms.Term>>
    val checking: ObservableField<Boolean>
    val completed: c_2<Boolean>
    val openGuardianUrl: c_2<String>
    val authCode: ObservableField<String>
    val underAge : ObservableField<Boolean>
    val guardianRequired: ObservableField<Boolean>
    val submitting: ObservableField<Boolean>
    fun submit()
    fun onClick(view: View)
}
