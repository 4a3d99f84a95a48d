package saving.tracker.expense.planner

import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResult
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ChatMessage
import app.prefs.AppPreferences
import dialog.LimitDialog
import dialog.ReportDialog
import dialog.SuggestDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.insertChat
import saving.tracker.expense.planner.service.FeedbackFormClient
import saving.tracker.expense.planner.ui.activity.ChatActivity
import saving.tracker.expense.planner.ui.activity.ChatActivityTask
import saving.tracker.expense.planner.ui.activity.ChatHistoryActivity
import saving.tracker.expense.planner.ui.activity.ErrorDialogFragment
import saving.tracker.expense.planner.ui.activity.ResultCallback
import standin.ChatStreamServer
import standin.FormServer
import java.text.SimpleDateFormat
import java.util.Date

/** The AI chat against the loopback chat-stream and form stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Read on each use, so it always gives the Application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatStreamServer
    private lateinit var form: FormServer

    @Before
    fun serve() {
        // Clearing the static `instance` by reflection makes the next `getDatabase` build a new
        // database. Otherwise a handle from the previous test would still point at the file that
        // the next line deletes.
        MoneyManagerDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("money_manager_database")
        server = ChatStreamServer()
        form = FormServer()
        // `commit` writes synchronously, so the endpoint and form URL are in place before any
        // activity reads them. The endpoint key is the first element of the `endPoint` pair.
        AppPreferences.preferences.edit().putString(AppPreferences.endPoint.first as String, server.url())
            .putString(FeedbackFormClient.FORM_URL, form.url()).commit()
    }

    @After
    fun stop() {
        server.stop()
        form.stop()
    }

    @Test
    fun twoQuestionsGetStreamedRepliesThatAreStored() {
        val chat = openChat()
        ask(chat, "How do I save money?")
        ask(chat, "And on food?")
        val reply2 = "You asked: And on food? (3 messages)"
        assertEquals(listOf("How do I save money?", "You asked: How do I save money? (1 messages)", "And on food?", reply2),
            chat.messages.map { it.text })
        // The second request carried the first exchange as context, oldest first.
        assertTrue(server.requests[1].indexOf("How do I save money?") < server.requests[1].indexOf("And on food?"))
        // Waiting for four rows is not enough, because a reply row is stored while it still
        // streams. The wait also needs the last row to hold the full second reply. Types 1 and 0
        // mark question and answer rows, alternating in send order.
        assertEquals(listOf(1, 0, 1, 0), waitFor { stored(chat.groupId).takeIf { it.size == 4 && it[3].text == reply2 } }.map { it.type })
        // Once every chunk's write has landed, both stored answers are whole.
        settle()
        assertEquals(chat.messages.map { it.text }, stored(chat.groupId).map { it.text })
        // With four messages shown, the list must be visible and its adapter must hold the same
        // four rows.
        val list = chat.binding!!.rvChat
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun typingWhileAReplyStreamsLeavesSendOff() {
        val chat = openChat()
        type(chat, "How do I save money?")
        // The click starts a stream. Text typed before the reply ends must not turn the send
        // button back on.
        chat.binding!!.btnSend.performClick()
        chat.binding!!.inputView.setText("And on food?")
        assertFalse(chat.binding!!.btnSend.isEnabled)
        // The history button being enabled again marks the end of the stream. Only then is the
        // list checked, and it must hold exactly one exchange.
        waitFor { chat.takeIf { it.binding!!.btnHistory.isEnabled } }
        assertEquals(listOf("How do I save money?", "You asked: How do I save money? (1 messages)"), chat.messages.map { it.text })
    }

    @Test
    fun theScrollStepBringsTheNewestMessageIntoView() {
        val chat = openChat()
        // Replacing the list with 100 rows forces the scroll step to move far, since the newest
        // row starts well out of view.
        chat.messages = ArrayList((1..100).map { ChatMessage("Question $it", chat.groupId, 1) })
        ChatActivityTask(chat, 0).run()
        ChatActivityTask(chat, 3).run()
        // Position 99 is the index of the 100th and newest message, so the last visible row must
        // be that one.
        val list = chat.binding!!.rvChat.laidOut()
        assertEquals(99, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }

    @Test
    fun theMessageLimitStopsSendingAndShowsWhenItEnds() {
        // A limit of one message lets the first question through and makes the second one hit the
        // limit.
        AppPreferences.preferences.edit().putInt(AppPreferences.countLimitChat.first as String, 1).commit()
        val chat = openChat()
        ask(chat, "First question")
        type(chat, "Second question")
        chat.binding!!.btnSend.performClick()
        val limit = dialog<LimitDialog>(chat, "LimitDialog")
        // The server saw only the first request, which shows the blocked send never went out.
        assertEquals(1, server.requests.size)
        val start = SimpleDateFormat("yyyy/MM/dd, HH:mm").parse(AppPreferences.getTimeChat())!!
        // The expected end is the stored chat start time plus 3 600 000 ms (one hour), in 12-hour
        // form with an AM/PM marker. The dialog's detail text must contain that string.
        val end = SimpleDateFormat("dd/MM/yyyy hh:mm a").format(Date(start.time + 3600_000L))
        assertTrue(limit.dialog!!.findViewById<android.widget.TextView>(R.id.tv_detail).text.contains(end))
    }

    @Test
    fun aQuickHelpQuestionIsAskedAndAnswered() {
        val chat = openChat()
        chat.binding!!.btnQuickHelp.performClick()
        val suggest = dialog<SuggestDialog>(chat, "SuggestDialog")
        val categories = suggest.dialog!!.findViewById<RecyclerView>(R.id.recycle_category)
        // Tapping the category at position 1 fills the second list with its suggestions. Row 0 of
        // that list must show `title21`.
        waitFor { categories.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val suggestions = suggest.dialog!!.findViewById<RecyclerView>(R.id.recycle_suggest)
        val row = waitFor { suggestions.findViewHolderForAdapterPosition(0) }
        assertEquals(app.getString(R.string.title21), (row as app.ui.list.SuggestViewHolder).suggestText.text.toString())
        row.selectButton.performClick()
        val question = app.getString(R.string.suggest11)
        // A fresh chat sends only the suggested question, so the reply counts 1 message. The
        // question itself must be the first message.
        waitFor { chat.messages.lastOrNull()?.takeIf { it.text == "You asked: $question (1 messages)" } }
        assertEquals(question, chat.messages.first().text)
    }

    @Test
    fun aPastChatIsReopenedAndAnotherDeleted() {
        val repo = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(app))
        runBlocking {
            for ((i, group) in listOf("100", "200").withIndex()) {
                val text = listOf("Old question", "Other question")[i]
                // The loop seeds groups "100" and "200", each with a question (type 1) and an
                // answer (type 0). Timestamps are 1000 and 2000 for i = 0, and 3000 and 4000 for i
                // = 1, so group "200" holds the newest rows.
                repo.insertChat(ChatMessage(0, text, group, 1, Date(1000L * (2 * i + 1))))
                repo.insertChat(ChatMessage(0, "Answer to $text", group, 0, Date(1000L * (2 * i + 2))))
            }
        }
        val chat = openChat()
        chat.binding!!.btnHistory.performClick()
        // The history screen is built from the exact intent the chat started, so the chat's
        // request code and extras carry over.
        val request = shadowOf(chat).nextStartedActivityForResult
        val history = Robolectric.buildActivity(ChatHistoryActivity::class.java, request.intent).setup().get()
        val rows = history.binding!!.rvHistory
        // One row per group, so two groups give two rows. `holderOf` matches on "Answer to …"
        // because each row shows the group's latest message.
        waitFor { rows.adapter!!.itemCount.takeIf { it == 2 } }
        holderOf(rows, "Answer to Other question").deleteButton.performClick()
        waitFor { rows.adapter!!.itemCount.takeIf { it == 1 } }
        // Deleting from the history list removes every stored row of group "200", not only the row
        // shown.
        assertEquals(0, stored("200").size)
        holderOf(rows, "Answer to Old question").selectButton.performClick()
        assertTrue(history.isFinishing)
        val result = shadowOf(history)
        // The two activities were built separately, so the history result is handed to the chat by
        // hand, with the shadow's result code and intent.
        shadowOf(chat).receiveResult(request.intent, result.resultCode, result.resultIntent)
        waitFor { chat.messages.takeIf { it.size == 2 } }
        assertEquals("100", chat.groupId)
        assertEquals(listOf("Old question", "Answer to Old question"), chat.messages.map { it.text })
        assertEquals(View.VISIBLE, chat.binding!!.rvChat.visibility)
    }

    @Test
    fun onlyAResultThatNamesAGroupSwitchesTheChatToIt() {
        runBlocking { MoneyManagerRepository(MoneyManagerDatabase.getDatabase(app)).insertChat(ChatMessage(0, "Old question", "100", 1, Date(1000))) }
        val chat = openChat()
        val current = chat.groupId
        // A result code of 0 must leave the current group untouched even though the intent names
        // group "100". Only code 1 below makes the chat load it.
        ResultCallback(chat, 2).onActivityResult(ActivityResult(0, Intent().putExtra("ARG_GROUP", "100")))
        assertEquals(current, chat.groupId)
        ResultCallback(chat, 2).onActivityResult(ActivityResult(1, Intent().putExtra("ARG_GROUP", "100")))
        waitFor { chat.messages.takeIf { it.size == 1 } }
        assertEquals("100", chat.groupId)
        assertEquals(View.VISIBLE, chat.binding!!.rvChat.visibility)
    }

    @Test
    fun aReportedAnswerReachesTheForm() {
        // The secure Android ID is set so the report post carries a known device value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val chat = openChat()
        ask(chat, "Is gold a good saving?")
        // Position 0 is the question and position 1 the bot's reply, which carries the report
        // button.
        val bot = waitFor { chat.binding!!.rvChat.findViewHolderForAdapterPosition(1) } as app.ui.list.AiBotViewHolder
        bot.reportButton.performClick()
        val report = dialog<ReportDialog>(chat, "ReportDialog")
        report.dialog!!.findViewById<View>(R.id.btn_bad).performClick()
        report.dialog!!.findViewById<View>(R.id.btn_submit).performClick()
        val post = waitFor { form.posts.firstOrNull() }
        assertEquals("POST /forms/YOUR_FORM_ID/formResponse", post["path"])
        assertEquals("device-7", post["entry.1130442393"])
        assertEquals("bad_response", post["entry.643400120"])
    }

    @Test
    fun whenTheServerDoesNotAnswerTheErrorDialogShowsAndNoReplyIsStored() {
        // The port is taken from the running server's URL, and the server is then stopped.
        // Requests to that port find nothing listening, so the send fails instead of hanging.
        val port = server.url().substringAfter("127.0.0.1:").substringBefore("/")
        server.stop()
        AppPreferences.preferences.edit().putString(AppPreferences.endPoint.first as String, "http://127.0.0.1:$port/v1/chat/stream").commit()
        val chat = openChat()
        type(chat, "Anyone there?")
        chat.binding!!.btnSend.performClick()
        dialog<ErrorDialogFragment>(chat, "ErrorDialog")
        // Even on failure the send cycle ends and turns the history button back on. Waiting for
        // that keeps the message assertions from racing the error path.
        waitFor { chat.binding!!.btnHistory.takeIf { it.isEnabled } }
        assertEquals(listOf("Anyone there?"), chat.messages.map { it.text })
        // The question is stored and no reply row is added. The wait covers the asynchronous
        // insert.
        assertEquals(listOf("Anyone there?"), waitFor { stored(chat.groupId).takeIf { it.isNotEmpty() } }.map { it.text })
    }

    /** Opens the chat once its stored messages are read: that read replaces the list a send adds to. */
    private fun openChat(): ChatActivity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        .let { chat -> waitFor { chat.takeIf { it.lifecycleScope.coroutineContext.job.children.none() } } }

    /**
     * After setting the text, the looper runs one simulated second so any work the text change
     * schedules has run before the test clicks send.
     */
    private fun type(chat: ChatActivity, text: String) {
        chat.binding!!.inputView.setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** Sends a question and waits until its whole reply is shown and the send button is back. */
    private fun ask(chat: ChatActivity, question: String) {
        type(chat, question)
        chat.binding!!.btnSend.performClick()
        // This is a lambda, so it is re-evaluated on each poll as messages arrive. Once the reply
        // is last, size - 1 counts the messages sent. For a first question, [Q, A] gives 1; after
        // a second, [Q1, A1, Q2, A2] gives 3.
        val reply = { "You asked: $question (${chat.messages.size - 1} messages)" }
        waitFor { chat.messages.lastOrNull()?.takeIf { it.type == 0 && it.text == reply() && chat.binding!!.btnHistory.isEnabled } }
    }

    /**
     * Takes only the first emission of the group's flow, which is a snapshot of what is stored
     * now.
     */
    private fun stored(group: String): List<ChatMessage> =
        runBlocking { MoneyManagerRepository(MoneyManagerDatabase.getDatabase(app)).observeChatByGroup(group).first() }

    /**
     * Every adapter position must have a laid-out holder, or the cast fails on null. The first row
     * whose question text matches is returned.
     */
    private fun holderOf(rows: RecyclerView, text: String) = (0 until rows.adapter!!.itemCount)
        .map { rows.findViewHolderForAdapterPosition(it) as app.ui.list.ChatHistoryViewHolder }
        .first { it.questionText.text.toString() == text }

    /**
     * Returns once a fragment with that tag exists and is of type D. A fragment under that tag
     * with a different type keeps the wait going.
     */
    private inline fun <reified D : DialogFragment> dialog(activity: FragmentActivity, tag: String): D =
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag) as? D }

    /**
     * Each of the 600 rounds advances the main looper by 50 ms, then sleeps 30 ms of real time so
     * server and database threads can run. The full wait is 30 s of looper time and about 18 s of
     * real time before the AssertionError.
     */
    private fun <T : Any> waitFor(block: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            block()?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }
}
