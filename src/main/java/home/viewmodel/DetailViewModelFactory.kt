/*
 * Builds per-id detail view models and names their store keys, e.g. keyOfRoom(5) gives
 * "RoomViewModel:5".
 */
package home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ixrolin.IxroLinViewModelImpl
import app.notification2.NotificationViewModel
import app.dranerel.DraneRelViewModel
import ui.room.RoomViewModel

class DetailViewModelFactory(private val id: Long) : ViewModelProvider.Factory {
    companion object {
        fun keyOfDraneRel(id: Long): String =
            "DraneRelViewModel:" + id

        fun keyOfRoom(id: Long): String =
            "RoomViewModel:" + id

        fun keyOfReportNotification(id: Long): String =
            "ReportNotificationViewModel:" + id

        fun keyOfIxroLin(id: Long): String =
            "IxroLinViewModel:" + id
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass == IxroLinViewModelImpl::class.java -> IxroLinViewModelImpl(id) as T
            modelClass == RoomViewModel::class.java -> RoomViewModel(id) as T
            modelClass == NotificationViewModel::class.java -> NotificationViewModel(id) as T
            modelClass == DraneRelViewModel::class.java -> DraneRelViewModel(id) as T
            else -> TODO("not implemented")
        }
    }
}
