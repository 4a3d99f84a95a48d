/*
 * Displays saving history rows in a RecyclerView. onCreate wires the repository, the adapter, the
 * back button, the row-tap holder and the list once, while Glide fetches the header background
 * asynchronously. Each onResume queries the repository on the IO dispatcher, takes the first
 * emitted result as the new items list and posts a DeferredUiTask with code 1 to the main thread.
 * The repository is lateinit and set only in onCreate, so onResume must run after it, as the
 * activity lifecycle guarantees.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.BudgetAdapter
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import saving.tracker.expense.planner.databinding.SavingHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository

class HistorySavingActivity : BaseActivity<SavingHistoryBinding>() {

    @JvmField var items = ArrayList<Any>()
    lateinit var adapterSaving: BudgetAdapter
    public override fun createBinding(): SavingHistoryBinding {
        return SavingHistoryBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = MoneyManagerDatabase.getDatabase(this)
        moneyManagerRepository=MoneyManagerRepository(db)
        adapterSaving = BudgetAdapter(this, 6, items)
        Glide.with(this)
            .asDrawable()
            .load(R.drawable.bg_header_lang).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    @NonNull resource: Drawable,
                    @Nullable transition: Transition<in Drawable>?
                ) {
                    binding!!.bgTitle.setImageDrawable(resource)
                }

                override fun onLoadCleared(@Nullable placeholder: Drawable?) {}
            })

        binding!!.btnBack.setOnClickListener(BackClickListener(this, 4))

        // A tap on a row opens its result through this holder.
        adapterSaving.host = HistorySavingHolder(this)
        binding!!.rvHistory.adapter = adapterSaving
        binding!!.rvHistory.setHasFixedSize(true)
        binding!!.rvHistory.layoutManager = LinearLayoutManager(this@HistorySavingActivity)
    }
    private lateinit var moneyManagerRepository: MoneyManagerRepository

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // before the query returns.
        lifecycleScope.launch(Dispatchers.IO) {
            // Room flows never complete, so only the current result is taken
            items = ArrayList(moneyManagerRepository.listHistorySaving().first())
            runOnUiThread(DeferredUiTask(this@HistorySavingActivity, 1))
        }

    }

}
