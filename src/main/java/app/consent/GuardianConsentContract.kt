/*
 * Describes the guardian consent screen's bindable state: the loaded terms, the loading and
 * submitting flags, and the under-age and auth-code values. Subjects signal completion or a
 * guardian URL to open.
 */
package app.consent

import android.view.View
import androidx.databinding.ObservableField
import com.kakao.i.home.kakaoiauth.data.Terms
import io.reactivex.subjects.PublishSubject

interface GuardianConsentContract {
    val terms: ObservableField<List<Terms.Term>>
    val checking: ObservableField<Boolean>
    val completed: PublishSubject<Boolean>
    val openGuardianUrl: PublishSubject<String>
    val authCode: ObservableField<String>
    val underAge : ObservableField<Boolean>
    val guardianRequired: ObservableField<Boolean>
    val submitting: ObservableField<Boolean>
    fun submit()
    fun onClick(view: View)
}
