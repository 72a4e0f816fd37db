package logger

import javax.inject.Inject

/**
 * The settings screen's logger; the screen holds it but logs nothing through it yet.
 */
class SettingLogger @Inject constructor()
