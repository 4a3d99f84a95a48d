/*
 * Runs a chat screen. The user's text is checked for a connection and for a per-window message
 * quota, then saved under a group id and shown in the list. The last ten messages go to
 * ChatViewModel, whose streamed reply is collected here. The fields messages, groupId and
 * pendingInput are shared by the send path, the reload paths in onResume and the history result,
 * and the reply collector. While a reply streams, btnHistory stays disabled, and updateSendButton
 * and onResume read that as the "busy" flag. Quota state (start time, count, limits) lives in
 * AppPreferences, so it persists across screens.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.ChatAdapter
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ChatMessage
import dialog.LimitDialog
import dialog.NoInternetDialog
import dialog.SuggestDialog
import extensions.setOnSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.databinding.ActivityChatBinding
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.insertChat
import saving.tracker.expense.planner.data.local.updateChatContent
import saving.tracker.expense.planner.model.MsgJson
import saving.tracker.expense.planner.service.GoogleFormRepository
import saving.tracker.expense.planner.viewmodel.ChatViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ChatActivity : BaseActivity<ActivityChatBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Built in onCreate from the database singleton, before any coroutine here reads or writes
     * chats.
     */
    lateinit var moneyManagerRepository: MoneyManagerRepository

    private val viewModel: ChatViewModel by viewModels()

    /**
     * Comes from the ARG_GROUP extra. Without it, the current epoch millis as text (e.g.
     * "1700000000000") starts a fresh group. A group picked in the history screen replaces it.
     */
    var groupId = ""
    /**
     * Reset to "" on every send. When the reply flow completes, whatever it holds is written as
     * the stored content of the last message.
     */
    var pendingInput = ""

    lateinit var mAdapter: ChatAdapter
    /**
     * Reassigned to a fresh copy whenever chats are reloaded, so code must read this field rather
     * than keep an earlier reference to the list.
     */
    var messages = ArrayList<ChatMessage>()
    /**
     * Null until registered in onCreate. It is launched only by the history button.
     */
    private var reportLauncher: ActivityResultLauncher<Intent>? = null
    var zoomOutAnimation: Animation? = null

    override fun createBinding(): ActivityChatBinding =
        ActivityChatBinding.inflate(layoutInflater)

    /**
     * Builds the repository and group id first, because the click handlers, result callback and
     * onResume all rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val database = MoneyManagerDatabase.getDatabase(this)
        moneyManagerRepository = MoneyManagerRepository(database)

        groupId = intent.getStringExtra("ARG_GROUP")
            ?: System.currentTimeMillis().toString()

        binding!!.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Both the on-screen back button and system back end here. The activity finishes with
        // RESULT_OK.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(RESULT_OK)
                    this@ChatActivity.finish()
                }
            }
        )

        binding!!.btnHistory.setOnSingleClickListener {
            reportLauncher?.launch(Intent(this, ChatHistoryActivity::class.java))
        }

        // The checks run in order: connection, then non-blank input, then quota. A failed
        // connection or a blank input returns before any quota counter changes.
        binding!!.btnSend.setOnSingleClickListener {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isInternetConnected = activeNetwork?.isConnected == true

            if (!isInternetConnected) {
                val dialog = NoInternetDialog()
                dialog.show(supportFragmentManager, "NoInternetDialog")
                return@setOnSingleClickListener
            }

            if (binding!!.inputView.text?.trim().isNullOrEmpty()) return@setOnSingleClickListener

            // Messages are limited per time window; the window restarts once it has expired
            if (AppPreferences.getTimeChat()!!.isEmpty()) {
                // The first message ever opens a window: the count becomes 1 and the start is
                // stamped to the minute with the same pattern used for parsing below.
                AppPreferences.setCountChat(1)
                AppPreferences.setTimeChat(SimpleDateFormat("yyyy/MM/dd, HH:mm").format(Date()))
                sendMessage(binding!!.inputView.text.toString().trim())
                binding!!.viewFirst.visibility = View.GONE
                binding!!.rvChat.visibility = View.VISIBLE
            } else {
                val oldTime = SimpleDateFormat("yyyy/MM/dd, HH:mm").parse(AppPreferences.getTimeChat())

                val duration = Date().time - oldTime.time
                // The limit is in hours, converted to milliseconds. For example, 24 gives
                // 86,400,000, so a first message older than a day restarts the window at count 1.
                val timeInHours = AppPreferences.getTimeLimitChat() * 60 * 60 * 1000

                if (duration > timeInHours) {
                    AppPreferences.setCountChat(1)
                    AppPreferences.setTimeChat(SimpleDateFormat("yyyy/MM/dd, HH:mm").format(Date()))
                    sendMessage(binding!!.inputView.text.toString().trim())
                    binding!!.viewFirst.visibility = View.GONE
                    binding!!.rvChat.visibility = View.VISIBLE
                } else {
                    // The limit is read under the countLimitChat key, with its paired default.
                    // With a limit of 5 and a count of 4, the count becomes 5 and the message is
                    // sent. At a count of 5, only LimitDialog opens. The window start is not moved
                    // by these increments.
                    if (AppPreferences.getCountChat() < AppPreferences.preferences.getInt(AppPreferences.countLimitChat.first as String, AppPreferences.countLimitChat.second as Int)) {
                        AppPreferences.setCountChat(AppPreferences.getCountChat() + 1)
                        sendMessage(binding!!.inputView.text.toString().trim())
                        binding!!.viewFirst.visibility = View.GONE
                        binding!!.rvChat.visibility = View.VISIBLE
                    } else {
                        val limitDialog = LimitDialog()
                        limitDialog.show(supportFragmentManager, "LimitDialog")
                    }
                }
            }
        }

        binding!!.rvChat.apply {
            setHasFixedSize(true)

            mAdapter = ChatAdapter(context, messages)

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            adapter = mAdapter

            // The adapter gets its reporting host and its click callbacks here, before any message
            // is shown.
            mAdapter.host = ChatReporter(this@ChatActivity)
            mAdapter.listener = object : ChatAdapter.ItemListener {
                override fun report(issue: String) {
                    // Sends the issue together with the device's ANDROID_ID through
                    // GoogleFormRepository. This runs in the activity's lifecycle scope, so it
                    // stops if the screen is destroyed.
                    lifecycleScope.launch {
                        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                        GoogleFormRepository().report(deviceId, issue)
                    }
                }

                // Copies a tapped message into the input with the cursor at the end, refreshes the
                // send button, focuses the input and asks for the keyboard. Any throwable here is
                // swallowed.
                override fun onUserClick(user: ChatMessage) {
                    try {
                        val input = user.text
                        binding!!.inputView.setText(input)
                        binding!!.inputView.setSelection(binding!!.inputView.length())
                        updateSendButton()

                        binding!!.inputView.requestFocus()

                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding!!.inputView, InputMethodManager.SHOW_IMPLICIT)
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        // When this animation ends, the chat list is shown and the intro view hidden, and only
        // then is ChatAnimationListener told.
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_report)
        zoomOutAnimation!!.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                binding!!.rvChat.visibility = View.VISIBLE
                binding!!.viewFirst.visibility = View.GONE
                ChatAnimationListener(this@ChatActivity).onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        binding!!.btnQuickHelp.setOnSingleClickListener {
            val suggestDialog = SuggestDialog()
            suggestDialog.callback = object : SuggestDialog.CallBack {
                override fun onSuggest(question: String) {
                    // Asked through the send button, with its connection and message-limit checks.
                    binding!!.inputView.setText(question)
                    binding!!.btnSend.performClick()
                }
            }
            suggestDialog.show(supportFragmentManager, "SuggestDialog")
        }

        // On returning from the history screen, the chosen group (result 1 with ARG_GROUP) is
        // opened; otherwise the messages of the current group are reloaded.
        reportLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                if (it.resultCode == RESULT_FIRST_USER) groupId = it.data?.getStringExtra("ARG_GROUP") ?: groupId
                lifecycleScope.launch {
                    // first() takes a single snapshot of the group's chats rather than following
                    // later changes.
                    val list = moneyManagerRepository.observeChatByGroup(groupId).first()
                    messages = ArrayList(list)

                    runOnUiThread(ChatActivityTask(this@ChatActivity, 1))
                }
            },
        )

        // Only afterTextChanged acts, so every edit, including setText and clear, re-evaluates the
        // send button.
        binding?.inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }

        })

        // Sets the starting state: with an empty input the button starts disabled.
        updateSendButton()
    }

    override fun onResume() {
        super.onResume()

        // The stored chats are read off the main thread, and the adapter is updated on the UI
        // thread.
        // Not while a reply streams (history is off then): the list the reply is written into stays.
        if (binding!!.btnHistory.isEnabled) lifecycleScope.launch {
            val list = moneyManagerRepository.observeChatByGroup(groupId).first()
            messages = ArrayList(list)

            runOnUiThread(ChatActivityTask(this@ChatActivity, 0))
        }

        // 300 ms after resuming, the quota is checked again. If the window is still open and the
        // count has reached the limit (e.g. 5 of 5 within 24 hours), the chat list is hidden and
        // the intro view shown.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!AppPreferences.getTimeChat().isNullOrEmpty()) {

                val oldTime = SimpleDateFormat("yyyy/MM/dd, HH:mm").parse(AppPreferences.getTimeChat())

                val duration = Date().time - oldTime.time
                if (!(duration > AppPreferences.getTimeLimitChat() * 60 * 60 * 1000)) {

                    if (AppPreferences.getCountChat() >= AppPreferences.preferences.getInt(
                            AppPreferences.countLimitChat.first as String,
                            AppPreferences.countLimitChat.second as Int
                        )
                    ) {
                        binding!!.rvChat.visibility = View.GONE
                        binding!!.viewFirst.visibility = View.VISIBLE
                    }
                }
            }
        }, 300)
    }

    private fun sendMessage(input: String) {
        // Disabling history marks a reply in progress. It stays off until onCompletion, which
        // blocks reloads in onResume and keeps the send button disabled.
        binding!!.btnSend.isEnabled = false
        binding!!.btnHistory.isEnabled = false

        binding!!.inputView.text?.clear()

        // The type is INITIAL_STATE + 1, which is 1. Being non-zero, it is sent as a "user"
        // message in the context below.
        val msg = ChatMessage(input, groupId, INITIAL_STATE + 1)

        // Appended before the context is built, so the new message is always the last of the ten
        // sent.
        messages.add(msg)

        lifecycleScope.launch {
            // The insert runs in its own coroutine alongside the reply request, using a separate
            // ChatMessage with the same text, group and type.
            moneyManagerRepository.insertChat(ChatMessage(input, groupId, INITIAL_STATE + 1))
        }

        mAdapter.updateChats(messages)

        // Scrolls to the newest row after 100 ms. Safe calls tolerate a binding that is gone by
        // then.
        binding!!.rvChat.postDelayed({
            binding?.rvChat?.scrollToPosition(messages.size - 1)
        }, 100)

        pendingInput = ""

        // The last ten messages are sent as the conversation context
        val contexts = if (messages.isEmpty()) {
            emptyList<MsgJson>()
        } else {
            // Only the ten latest messages are sent, in the list's order (a new message has no id
            // yet). Messages with type 0 go out as "assistant" and all others as "user", so this
            // flag must stay 0 for replies and non-zero for the user's own text.
            messages.takeLast(10).map {
                val msgData = if (it.type == 0) {
                    MsgJson("assistant", it.text)
                } else {
                    MsgJson("user", it.text)
                }

                msgData
            }
        }

        lifecycleScope.launch {
            // flowOn moves only the upstream request onto the IO dispatcher. The transform,
            // onCompletion and collect run in lifecycleScope.
            viewModel.requestReply(contexts)
                .flowOn(Dispatchers.IO)
                // Each chunk goes through ChatMessageCollector: the reply streams into a single
                // assistant message that is stored once and then updated; the error text opens
                // the error dialog instead.
                .transform { ChatMessageCollector(this, this@ChatActivity).emit(it) }
                .onCompletion {
                    // onCompletion runs on normal end, error or cancellation, so the input is
                    // cleared and history re-enabled in every case.
                    binding!!.inputView.text?.clear()

                    binding!!.btnHistory.isEnabled = true

                    // The stored row is overwritten with pendingInput only when the list's last
                    // entry carries a non-zero id.
                    if (messages.last().id != 0) {
                        lifecycleScope.launch {
                            moneyManagerRepository.updateChatContent(
                                messages.last().id,
                                pendingInput
                            )
                        }
                    }

                    updateSendButton()
                }
                .collect { }
        }
    }

    /**
     * Called from the text watcher, from a tapped message, at the end of a reply and once from
     * onCreate. The button is enabled only when the input has text and no reply is streaming.
     */
    fun updateSendButton() {
        // An empty input leaves the send button disabled and shown at half opacity, as does a
        // reply still streaming (history is off until it ends).
        if (binding!!.inputView.text.isNullOrEmpty() || !binding!!.btnHistory.isEnabled) {
            binding?.btnSend?.alpha = 0.5f
            binding?.btnSend?.isEnabled = false
        } else {

            binding?.btnSend?.alpha = 1f
            binding?.btnSend?.isEnabled = true
        }
    }

}
