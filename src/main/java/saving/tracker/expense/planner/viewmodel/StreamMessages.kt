/*
 * Posts the questions as JSON to an endpoint read from app preferences and relays the server-sent
 * event stream into the producer's channel. Each line loses its "data:" prefix and is parsed as
 * DataStreamMsg, and the first choice's delta content is sent, or an empty string if parsing
 * fails. "[DONE]" closes the channel, and a caught failure sends a fixed error text and then
 * closes it. The connection is disconnected in awaitClose.
 */
package saving.tracker.expense.planner.viewmodel

import android.util.Log
import app.prefs.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.model.DataStreamMsg
import saving.tracker.expense.planner.model.MsgJson
import saving.tracker.expense.planner.model.SubmitAnswerBody
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

suspend fun ProducerScope<String>.streamMessages(questions: List<MsgJson>) {
    // The second element of AppPreferences.endPoint is the fallback when no endpoint is stored.
    val endPoint = AppPreferences.preferences.getString(
        AppPreferences.endPoint.first as String,
        AppPreferences.endPoint.second as String
    )
    var connection: HttpURLConnection? = null
    try {
        val gson = Gson()
        val url = URL(endPoint)
        connection = withContext(Dispatchers.IO) {
            url.openConnection() as HttpURLConnection
        }.apply {
            requestMethod = "POST"
            setRequestProperty("Accept", "text/event-stream")
            doInput = true
            doOutput = true
        }

        val body = SubmitAnswerBody(questions)
        val jsonBody = Gson().toJson(body)
        Log.e("@@@PPP", "jsonBody = $jsonBody")
        connection?.connectTimeout = 60000

        // Write the JSON body to the output stream
        connection!!.outputStream.use {
            it.write(jsonBody.toByteArray(Charset.forName("UTF-8")))
        }
        withContext(Dispatchers.IO) {
            connection?.connect()
        }
        val reader = connection!!.inputStream.bufferedReader()
        // The loop stops on cancellation or once close() has run below.
        while (isActive && !isClosedForSend) {
            withContext(Dispatchers.IO) {
                runCatching {
                        val line = reader.readLine()
                        // For example, "data: {...}" becomes "{...}". A blank line becomes "",
                        // which Gson parses to null, so "" is sent.
                        val data = line.replace("data:", "").trim()
                        if (data.contains("[DONE]")) close()
                        else {
                            val parsedValue = runCatching {
                                gson.fromJson(
                                    data,
                                    DataStreamMsg::class.java
                                )
                            }.getOrNull()
                            trySend(parsedValue?.choices?.firstOrNull()?.delta?.content.orEmpty())
                        }
                }.onFailure {
                    it.printStackTrace()
                    trySend("error...error..error..error")
                    close()
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        trySend("error...error..error..error")
        close()
    }
    // Suspends until the channel closes, then releases the connection.
    awaitClose {
        connection?.disconnect() // Close the connection when the flow is closed
    }
}
