/*
 * Parses backend replies with a plain Moshi adapter for Response<List<DockerData>>. The adapter is
 * built from nested parameterized types, so the list's element type is kept at runtime. One test
 * reads a full envelope, including its page data, and checks that each field lands where screens
 * read it. The other test checks the exact JsonDataException messages for a missing required field
 * and for a null non-null field.
 */
package com.jalratix.fangyouquan.main.data

import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The envelope the backend answers with, read by the Moshi the app's Retrofit converter uses. */
class ResponseParsingTest {
    private val adapter: JsonAdapter<Response<List<DockerData>>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(Response::class.java, Types.newParameterizedType(List::class.java, DockerData::class.java)))

    @Test
    fun envelopeParsesIntoTheClassesTheScreensRead() {
        // The key Unknown must be skipped without failing; FlagLeave is absent here and so comes
        // out null.
        val response = adapter.fromJson("""{"RtnCode":200,"RtnMsg":"成功","content":[{"EmpId":"E1","EmpName":"张三",
            "Mobile":"13800000000","StaffId":7,"IsSelectOwnFollow":true,"Unknown":1}],
            "Page":{"PageIndex":1,"PageSize":20,"Rows":1},"RequestId":"r1"}""")!!
        assertEquals(200, response.rtnCode)
        assertEquals("成功", response.rtnMsg)
        assertEquals("r1", response.requestId)
        assertEquals(20, response.page!!.pageSize)
        val docker = response.content!!.single()
        // nameAndPhone joins EmpName and Mobile with one space: 张三 and 13800000000 give "张三
        // 13800000000".
        assertEquals("张三 13800000000", docker.nameAndPhone())
        assertEquals(7, docker.staffId)
        assertNull(docker.FlagLeave)
    }

    @Test
    fun missingRequiredFieldFailsAsTheAdapterSays() {
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"RtnMsg":"x"}""") }
        // $ is the root path: RtnCode is required at the top level even when no other field is
        // present.
        assertEquals("Required value 'RtnCode' missing at $", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"RtnCode":200,"content":[{"EmpId":null,"EmpName":"a"}]}""")
        }
        // The path names the element index, content[0], so a bad row in a list is reported by its
        // position.
        assertEquals("Non-null value 'EmpId' was null at $.content[0].EmpId", nulled.message)
    }
}
