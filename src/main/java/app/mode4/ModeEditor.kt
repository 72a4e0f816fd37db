/*
 * Exposes a mode's id, name and hasName flag, plus selectMode and setName.
 */
package app.mode4

import androidx.lifecycle.MutableLiveData

interface ModeEditor {
    val name: MutableLiveData<String>
    val hasName: MutableLiveData<Boolean>
    val modeId: Long?

    fun selectMode(modeId: Long)

    fun setName(name: String)
}
