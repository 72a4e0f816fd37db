/*
 * List callback for members, plus the invite and remove actions a member screen triggers.
 */
package app.home.member

import callback.ListCallback
import com.kakao.i.home.data.entity.Member

interface MemberActions : ListCallback<Member> {

    fun invite()

    fun removeMember()

}
