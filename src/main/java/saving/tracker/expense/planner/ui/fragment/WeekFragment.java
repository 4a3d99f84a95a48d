/*
 * Shows a list of budgets, a donut view and two create-budget buttons. The work is split across
 * lifecycle callbacks. onCreate builds a MoneyManagerRepository over the database for the
 * fragment's context. onViewCreated wires the buttons, adapter and layout manager. Every onResume
 * hands the fragment to WeekBudgetsKt.loadBudgets. The fragment's budgets list is passed to the
 * BudgetAdapter. Item clicks go to a BudgetItemClickListener that holds this fragment.
 */
package saving.tracker.expense.planner.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.BudgetAdapter;

import app.futured.donut.DonutProgressView;

import checks.Checks;

import com.rey.material.widget.TextView;



import saving.tracker.expense.planner.databinding.FragmentWeekBinding;

import java.util.ArrayList;


import saving.tracker.expense.planner.data.local.MoneyManagerDatabase;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.MoneyManagerRepository;
import saving.tracker.expense.planner.data.local.entities.Budget;

public final class WeekFragment extends BindingFragment<FragmentWeekBinding> {

    public final static int REQUEST_WEEK = 0;

    /**
     * Null until onCreate assigns it; each new fragment instance builds its own repository.
     */
    public MoneyManagerRepository budgetRepository;

    /**
     * Starts empty and belongs to the fragment instance, so it lives through view recreation and
     * is handed to every adapter built in onViewCreated.
     */
    public ArrayList<Budget> budgets = new ArrayList<>();

    /**
     * Rebuilt each time the view is created, so it stays null until the first onViewCreated.
     */
    public BudgetAdapter budgetAdapter;

    /**
     * Checks nine required children before binding: both create buttons, the donut view, the list,
     * three text views, the budget container and the empty view. i holds the ID being looked up,
     * so the exception names the first one missing. For example, a layout lacking tv_spend fails
     * with i equal to R.id.tv_spend. The casts throw ClassCastException if a view has an
     * unexpected type.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_week, null, false);

        int i = R.id.btnCreateBudget;
        View createBudgetView = view.findViewById(R.id.btnCreateBudget);
        if (createBudgetView != null) {
            TextView btnCreateBudget = (TextView) createBudgetView;
            i = R.id.btnCreateBudget2;
            View createBudget2View = view.findViewById(R.id.btnCreateBudget2);
            if (createBudget2View != null) {
                TextView btnCreateBudget2 = (TextView) createBudget2View;
                i = R.id.donut_view;
                View donutView = view.findViewById(R.id.donut_view);
                if (donutView != null) {
                    DonutProgressView donutProgressView = (DonutProgressView) donutView;
                    i = R.id.recycle_view;
                    View recycleView = view.findViewById(R.id.recycle_view);
                    if (recycleView != null) {
                        RecyclerView recyclerView = (RecyclerView) recycleView;
                        i = R.id.tv_budget;
                        View tvBudget = view.findViewById(R.id.tv_budget);
                        if (tvBudget != null) {
                            i = R.id.tv_spend;
                            View tvSpend = view.findViewById(R.id.tv_spend);
                            if (tvSpend != null) {
                                i = R.id.tv_total;
                                View tvTotal = view.findViewById(R.id.tv_total);
                                if (tvTotal != null) {
                                    i = R.id.view_budget;
                                    View viewBudget = view.findViewById(R.id.view_budget);
                                    if (viewBudget != null) {
                                        LinearLayout linearLayout = (LinearLayout) viewBudget;
                                        i = R.id.viewEmpty;
                                        View viewEmpty = view.findViewById(R.id.viewEmpty);
                                        if (viewEmpty != null) {
                                            return FragmentWeekBinding.bind(view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = requireContext();
        Checks.checkNotNullExpressionValue(context, "requireContext()");
        // Created in onCreate, which runs before onResume, so budgetRepository is already set when the
        // load coroutine launches.
        budgetRepository = new MoneyManagerRepository(MoneyManagerDatabase.getDatabase(context));
    }

    /**
     * Budgets are reloaded on every resume, not only the first, so changes made on another screen
     * show when the user returns. onResume comes after onViewCreated, so the adapter and view
     * already exist by then.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WeekBudgetsKt.loadBudgets(this);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Both create buttons use WeekCreateBudgetListener with this fragment. Only the index, 0
        // or 1, differs between them.
        WeekCreateBudgetListener emptyBudgetListener = new WeekCreateBudgetListener(this, 0);
        binding.btnCreateBudget.setOnClickListener(emptyBudgetListener);

        WeekCreateBudgetListener listBudgetListener = new WeekCreateBudgetListener(this, 1);
        binding.btnCreateBudget2.setOnClickListener(listBudgetListener);

        Context context = requireContext();
        Checks.checkNotNullExpressionValue(context, "requireContext()");
        // Uses the same budgets field for every view, so a recreated view starts from whatever the
        // list already holds.
        budgetAdapter = new BudgetAdapter(context, 0, budgets);

        FragmentWeekBinding weekBinding = binding;
        Checks.checkNotNull(weekBinding);
        RecyclerView recyclerView = weekBinding.recycleView;
        if (budgetAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("budgetAdapter");
            throw null;
        }
        recyclerView.setAdapter(budgetAdapter);

        // Tells RecyclerView that content changes do not change its own size, so it can skip a
        // full relayout when items change.
        binding.recycleView.setHasFixedSize(true);

        FragmentWeekBinding weekBinding3 = binding;
        Checks.checkNotNull(weekBinding3);
        // LinearLayoutManager defaults to a vertical list. Without a layout manager the
        // RecyclerView would lay out no items.
        weekBinding3.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));

        BudgetAdapter adapter = budgetAdapter;
        if (adapter == null) {
            Checks.throwUninitializedPropertyAccessException("budgetAdapter");
            throw null;
        }

        // This fragment passes index 2; YearFragment passes 3 to the same listener class.
        adapter.clickListener = new BudgetItemClickListener(this, 2);
    }
}
