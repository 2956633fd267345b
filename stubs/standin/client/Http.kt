// Stand-in for the own HTTP client's servers (com.lorvono.android.cmoney.client): the request
// helpers every route of stubs/standin/client shares (form, query and multipart parameters, JSON
// answers, the JWT check that answers Error.Code 101).
package standin.client

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.StandInServer
import java.io.File
import java.net.URLDecoder

internal object Http {

    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** Folder of this part's data files. */
    val dataDir: File get() = File(StandInServer.dir, "client/data")

    fun <T> load(name: String, type: Class<T>): T =
            File(dataDir, name).reader(Charsets.UTF_8).use { gson.fromJson(it, type) }

    /** A multipart file part as received. */
    class FilePart(val name: String, val fileName: String, val contentType: String, val bytes: ByteArray)

    /** Parameters of a request: query, then a url-encoded or multipart body. */
    class Params(val values: Map<String, String>, val files: List<FilePart>) {
        operator fun get(name: String): String? =
                values[name] ?: values.entries.firstOrNull { it.key.equals(name, true) }?.value

        fun int(name: String, default: Int = 0) = get(name)?.trim()?.toIntOrNull() ?: default
        fun long(name: String, default: Long = 0) = get(name)?.trim()?.toLongOrNull() ?: default
        fun double(name: String, default: Double = 0.0) = get(name)?.trim()?.toDoubleOrNull() ?: default
        fun bool(name: String) = get(name)?.trim().let { it == "1" || it.equals("true", true) }
        fun list(name: String): List<String> =
                get(name)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    }

    fun params(request: RecordedRequest): Params {
        val values = LinkedHashMap<String, String>()
        val files = ArrayList<FilePart>()
        request.requestUrl?.let { url ->
            for (i in 0 until url.querySize) values[url.queryParameterName(i)] = url.queryParameterValue(i) ?: ""
        }
        val type = request.getHeader("Content-Type") ?: ""
        val body = request.body.readByteArray()
        when {
            type.startsWith("multipart/", true) -> parseMultipart(type, body, values, files)
            body.isNotEmpty() && !type.contains("json", true) -> decodeForm(String(body, Charsets.UTF_8), values)
        }
        return Params(values, files)
    }

    private fun decodeForm(text: String, into: MutableMap<String, String>) {
        text.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val i = pair.indexOf('=')
            val key = if (i < 0) pair else pair.substring(0, i)
            val value = if (i < 0) "" else pair.substring(i + 1)
            into[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
    }

    private fun parseMultipart(type: String, body: ByteArray, values: MutableMap<String, String>, files: MutableList<FilePart>) {
        val boundary = type.substringAfter("boundary=", "").trim('"', ' ')
        if (boundary.isEmpty()) return
        // ISO-8859-1 keeps one char per byte, so part offsets map back onto the bytes.
        val text = String(body, Charsets.ISO_8859_1)
        text.split("--$boundary").forEach { raw ->
            val headerEnd = raw.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@forEach
            val headers = raw.substring(0, headerEnd)
            val content = raw.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@forEach
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@forEach
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (fileName == null) {
                values[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            } else {
                val partType = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }
                        ?.substringAfter(':')?.trim() ?: "application/octet-stream"
                files += FilePart(name, fileName, partType, content.toByteArray(Charsets.ISO_8859_1))
            }
        }
    }

    fun json(value: Any?): MockResponse = StandInServer.json(gson.toJson(value))

    /** A file of the data folder (a placeholder picture or video) as [type], or null when there is none. */
    fun file(name: String, type: String): MockResponse? {
        val file = dataDir.resolve(name).takeIf { it.isFile } ?: return null
        return MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(file.readBytes()))
    }

    /** The answer of the maker's services to a missing or rejected token. */
    fun authFail(): MockResponse = json(mapOf("Error" to mapOf("Code" to 101, "Message" to "token invalid")))

    /** The JWT the client put into its Authorization header; blank means none. */
    fun hasToken(request: RecordedRequest): Boolean = !request.getHeader("Authorization").isNullOrBlank()

    fun error(code: Int, message: String): MockResponse =
            json(mapOf("Error" to mapOf("Code" to code, "Message" to message)))
}
