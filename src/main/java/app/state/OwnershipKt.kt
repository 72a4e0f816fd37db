/*
 * Lets callers convert with an extension call instead of the companion.
 */
package app.state

import com.kakao.i.home.data.valueobject.OwnerShip

fun OwnerShip.toOwnership(): Ownership = Ownership.fromOwnerShip(this)
