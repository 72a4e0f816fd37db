/*
 * Declares the callback that opens a room's rename screen.
 */
package room

interface RoomNameNavigator {

    fun openRenameScreen()
}
