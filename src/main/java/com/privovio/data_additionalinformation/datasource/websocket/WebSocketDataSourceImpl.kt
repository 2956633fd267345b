package com.privovio.data_additionalinformation.datasource.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** One websocket connection carrying text messages. */
interface WebSocketDataSource {
    /** Queues [text]; false when the connection is closing or closed. */
    fun send(text: String): Boolean

    fun close()
}

/** What one connection reports. [onClosed] comes once, with the failure if it broke. */
interface WebSocketCallback {
    fun onOpen()
    fun onMessage(text: String)
    fun onClosed(error: Throwable?)
}

/** Opens a connection for [request] over [client]. */
fun interface WebSocketFactory {
    fun create(client: OkHttpClient, request: Request, callback: WebSocketCallback): WebSocketDataSource
}

/** A websocket connection over OkHttp; connecting starts at construction. */
class WebSocketDataSourceImpl(
    client: OkHttpClient,
    request: Request,
    private val callback: WebSocketCallback,
) : WebSocketDataSource {

    private val webSocket: WebSocket = client.newWebSocket(request, object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            callback.onOpen()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            callback.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            callback.onClosed(if (code == NORMAL_CLOSURE) null else IllegalStateException("closed $code $reason"))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            callback.onClosed(t)
        }
    })

    override fun send(text: String): Boolean = webSocket.send(text)

    override fun close() {
        webSocket.close(NORMAL_CLOSURE, null)
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000

        val DEFAULT_FACTORY: WebSocketFactory = WebSocketFactory { client, request, callback ->
            WebSocketDataSourceImpl(client, request, callback)
        }
    }
}
