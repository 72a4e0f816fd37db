/*
 * Callback pair: select receives a chosen Mode, reset takes no argument.
 */
package app.mode2

import com.kakao.i.home.data.entity.Mode

interface ModeSelectionListener {
    fun select(mode: Mode)
    fun reset()
}
