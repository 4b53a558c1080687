/*
 * Reads a file fully into memory and returns its bytes as Base64 text, returning an empty string
 * when opening or reading fails.
 */
package app.nav

import android.util.Base64

import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal object FileBase64 {
    /**
     * 读取文件
     *
     * @param file 文件
     * @return base64
     */
    fun readFileAsBase64(file: File): String {
        var instream: FileInputStream? = null
        instream = try {
            FileInputStream(file)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        try {
            // The buffer is sized by available() and filled by a single read. count bounds the
            // encoded range, and Base64.DEFAULT inserts line breaks into the output.
            val buffer = ByteArray(instream.available())
            val count = instream.read(buffer)
            return Base64.encodeToString(buffer, 0, count, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                instream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
