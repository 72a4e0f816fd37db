/*
 * Declares a bindable user name field, an observable User, and a setter for the name.
 */
package ui.binding

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import com.kakao.i.home.data.entity.User

interface UserViewModel {
    val userName: ObservableField<String>
    val user: LiveData<User>
    fun setUserName(newUserName: String)
}
