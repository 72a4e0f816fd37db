package linking

import android.net.Uri
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkSdkTest {
    private fun open(data: Uri?): Pair<JSONObject?, LinkError?> {
        var result: Pair<JSONObject?, LinkError?>? = null
        LinkSdk.sessionBuilder(null).withCallback { params, e -> result = params to e }.withData(data).init()
        return result!!
    }

    @Test
    fun aLinkHandsBackItsQueryParameters() {
        val (params, _) = open(Uri.parse("homeapp://open?action=invite&code=AB12"))
        assertEquals("invite", params!!.getString("action"))
        assertEquals("AB12", params.getString("code"))
        assertEquals(0, open(null).first!!.length())
        assertNotNull(open(Uri.parse("mailto:someone@example.com")).second)
    }
}
