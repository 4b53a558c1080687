package com.jalratix.fangyouquan.main.ui.personal

import android.view.View
import backend.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyQRCodeActivityTest {
    @Test
    fun aSavedQrCodeIsShownAndWithoutOneTheHintAsksForIt() {
        val server = signedInServer()
        val none = Robolectric.buildActivity(MyQRCodeActivity::class.java).setup().get().binding
        assertEquals(View.VISIBLE, none.titleText.visibility)

        (server.me()["Employee"] as Json)["WeixinPicUrl"] = server.url + "files/qr-1401.jpg"
        signedInServer()
        val saved = Robolectric.buildActivity(MyQRCodeActivity::class.java).setup().get().binding
        assertEquals(View.GONE, saved.titleText.visibility)
    }
}
