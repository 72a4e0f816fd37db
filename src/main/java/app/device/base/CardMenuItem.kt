package app.device.base

/**
 * The actions a card offers: its single action button, or the power options of a switch.
 */
enum class CardMenuItem {
    SINGLE, POWER_OFF, POWER_ON
}
