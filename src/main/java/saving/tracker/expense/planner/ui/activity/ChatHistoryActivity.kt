/*
 * Shows stored chat groups in a vertical list and lets the user delete a whole group. onCreate
 * builds the repository from the shared database and wires the adapter, header image, back button
 * and a delete handler. onResume and deleteChat both re-read the groups by taking the first
 * emission of observeChatGroups, replace the chats field, then post a UiUpdate to the UI thread to
 * refresh the list. The repository must be set in onCreate before either of them runs.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.list.ChatHistoryAdapter
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.deleteByGroupId
import app.model.ChatMessage
import saving.tracker.expense.planner.databinding.ActivityChatHistoryBinding

class ChatHistoryActivity : BaseActivity<ActivityChatHistoryBinding>(){


    lateinit var chatHistoryAdapter : ChatHistoryAdapter
    /**
     * Reassigned, not mutated, on each reload; the adapter was built with the first instance.
     */
    var chats = arrayListOf<ChatMessage>()

    lateinit var moneyManagerRepository: MoneyManagerRepository

    override fun createBinding(): ActivityChatHistoryBinding {
        return ActivityChatHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val database = MoneyManagerDatabase.getDatabase(this)
        moneyManagerRepository = MoneyManagerRepository(database)
        Glide.with(this)
            .asBitmap().load(R.drawable.bg_header_lang)
            .into(ImageTargetCallback(this, 2))

        chatHistoryAdapter = ChatHistoryAdapter(chats)
        binding!!.rvHistory.adapter = chatHistoryAdapter
        binding!!.rvHistory.setHasFixedSize(true)
        binding!!.rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        chatHistoryAdapter.host = (ChatDeleteHandler(this))
        binding!!.btnBack.setOnClickListener(BackClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // first() takes one snapshot instead of collecting, so later database changes don't
            // refresh this list on their own.
            chats = moneyManagerRepository.observeChatGroups().first().toCollection(ArrayList())

            runOnUiThread(UiUpdate(this@ChatHistoryActivity, 1))

        }
    }

    // Removes the chat's whole group, then reloads the history list.
    suspend fun deleteChat(chatMessage: ChatMessage) {
        moneyManagerRepository.deleteByGroupId(chatMessage.groupId)
        chats = moneyManagerRepository.observeChatGroups().first().toCollection(ArrayList())
        runOnUiThread(UiUpdate(this, 0))
    }
}
