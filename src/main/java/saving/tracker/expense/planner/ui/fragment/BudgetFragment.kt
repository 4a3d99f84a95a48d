/*
 * Hosts a four-page pager for week, month, quarter and year budgets that only the four tab buttons
 * can switch, because swiping is turned off. Each button moves the pager to its fixed page index
 * without animation, then restyles all four buttons through selectButton so that only the chosen
 * one is highlighted. On resume it notifies the host activity, which it casts directly, so it must
 * be hosted by MainActivity.
 */
package saving.tracker.expense.planner.ui.fragment

import app.ui.list.TabFragmentAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import saving.tracker.expense.planner.databinding.FragmentBudgetBinding
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.ui.activity.MainActivity

class BudgetFragment : BindingFragment<FragmentBudgetBinding>() {

    override fun createBinding(): FragmentBudgetBinding = FragmentBudgetBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).onBudgetScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = binding!!.viewPager
        viewPager.apply {
            // Pages are added in this order, so their indices 0 to 3 match the indices the button
            // listeners pass to setCurrentItem below; reordering either one breaks that mapping.
            adapter = TabFragmentAdapter(requireActivity(), 0).apply {
                addFragment(WeekFragment())
                addFragment(MonthFragment())
                addFragment(QuarterFragment())
                addFragment(YearFragment())
            }
            // With swiping disabled, the page changes only through the buttons, which keeps the
            // highlight in step with the visible page.
            isUserInputEnabled = false
        }

        val allButtons =
            listOf(binding!!.btnWeek, binding!!.btnMonth, binding!!.btnQuarter, binding!!.btnYear)

        // Local helper that binds this fragment and the fixed button list, so each listener passes
        // only its own button.
        fun highlightSelected(selected: TextView?) = selectButton(this, selected, allButtons)

        viewPager.setCurrentItem(0, false)

        binding!!.btnWeek.setOnClickListener {
            viewPager.setCurrentItem(0, false)
            highlightSelected(binding!!.btnWeek)
        }

        binding!!.btnMonth.setOnClickListener {
            viewPager.setCurrentItem(1, false)
            highlightSelected(binding!!.btnMonth)
        }

        binding!!.btnQuarter.setOnClickListener {
            viewPager.setCurrentItem(2, false)
            highlightSelected(binding!!.btnQuarter)
        }

        binding!!.btnYear.setOnClickListener {
            viewPager.setCurrentItem(3, false)
            highlightSelected(binding!!.btnYear)
        }
    }

    companion object {
        @JvmStatic
        fun selectButton(budget: BudgetFragment, selected: TextView?, allButtons: List<TextView>) {
            allButtons.forEach { button ->
                if (button == selected) {
                    button.setBackgroundResource(R.drawable.background_add)
                    (button as? AppCompatTextView)?.setTextColor(
                        ContextCompat.getColor(budget.requireContext(), R.color.white)
                    )
                } else {
                    button.background = null
                    (button as? AppCompatTextView)?.setTextColor(
                        ContextCompat.getColor(budget.requireContext(), R.color.text_hint)
                    )
                }
            }
        }
    }
}
