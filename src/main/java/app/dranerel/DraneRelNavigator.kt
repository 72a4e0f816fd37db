/*
 * Lists the screens the thing detail layout can open.
 */
package app.dranerel

interface DraneRelNavigator {
    fun openVoiceUtteranceGuide()
    fun openWebView()
    fun openSettingsPage()
    fun openSettingsPageWithFlag()
    fun openReport()
}
