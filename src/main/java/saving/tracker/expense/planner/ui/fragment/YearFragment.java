/*
 * Shows the same kind of budget screen as WeekFragment, but its data comes from
 * YearBudgetsKt.reloadBudgets, called on every onResume. The layout needs nine children, all
 * checked before binding. onCreate builds a MoneyManagerRepository over the context's database.
 * onViewCreated wires the two create buttons, the adapter over the fragment's budgets list, the
 * layout manager and an item click listener. The fields persist across view recreation, while the
 * adapter is rebuilt with each view.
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



import saving.tracker.expense.planner.databinding.FragmentYearBinding;

import java.util.ArrayList;


import saving.tracker.expense.planner.data.local.MoneyManagerDatabase;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.MoneyManagerRepository;
import saving.tracker.expense.planner.data.local.entities.Budget;

public final class YearFragment extends BindingFragment<FragmentYearBinding> {

    public final static int REQUEST_YEAR = 0;

    /**
     * Set in onCreate, which runs before any view or resume callback, so it is present whenever
     * reloadBudgets is called from onResume.
     */
    public MoneyManagerRepository budgetRepository;

    /**
     * Owned by the fragment instance and empty at first. The same list is handed to each adapter
     * built in onViewCreated.
     */
    public ArrayList<Budget> budgets = new ArrayList<>();

    /**
     * Null until onViewCreated first runs, then replaced by a new adapter each time the view is
     * recreated.
     */
    public BudgetAdapter budgetAdapter;

    /**
     * Each lookup first records its ID in i, so the thrown exception names the first absent child.
     * For example, a layout without view_budget fails with i equal to R.id.view_budget. A view of
     * the wrong type makes its cast throw ClassCastException instead.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_year, null, false);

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
                                            return FragmentYearBinding.bind(view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Resolving the name through the view's resources gives a readable entry name rather than
        // a bare integer ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = requireContext();
        Checks.checkNotNullExpressionValue(context, "requireContext()");
        budgetRepository = new MoneyManagerRepository(MoneyManagerDatabase.getDatabase(context));
    }

    /**
     * Calling reloadBudgets on each resume refreshes the list after the user returns from another
     * screen, for instance after creating a budget. By this point onViewCreated has already set
     * the adapter and the list.
     */
    @Override
    public final void onResume() {
        super.onResume();

        YearBudgetsKt.reloadBudgets(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The binding is read and checked before any button is wired. Every later step goes
        // through this binding.
        FragmentYearBinding year = binding;
        Checks.checkNotNull(year);

        // The two create buttons share YearCreateBudgetListener with this fragment. The index, 0
        // or 1, is the only difference.
        YearCreateBudgetListener emptyBudgetListener = new YearCreateBudgetListener(this, 0);
        binding.btnCreateBudget.setOnClickListener(emptyBudgetListener);

        YearCreateBudgetListener listBudgetListener = new YearCreateBudgetListener(this, 1);
        binding.btnCreateBudget2.setOnClickListener(listBudgetListener);

        Context context = requireContext();
        Checks.checkNotNullExpressionValue(context, "requireContext()");
        // Built from the current budgets field, so after a view recreation the new adapter starts
        // with whatever budgets the list already holds.
        budgetAdapter = new BudgetAdapter(context, 0, budgets);

        FragmentYearBinding fragmentYearBinding = binding;
        Checks.checkNotNull(fragmentYearBinding);
        RecyclerView recyclerView = fragmentYearBinding.recycleView;
        if (budgetAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("budgetAdapter");
            throw null;
        }
        recyclerView.setAdapter(budgetAdapter);

        // A fixed-size hint lets RecyclerView skip remeasuring itself when only item contents
        // change.
        binding.recycleView.setHasFixedSize(true);

        FragmentYearBinding fragmentYearBinding2 = binding;
        Checks.checkNotNull(fragmentYearBinding2);
        // A LinearLayoutManager without an orientation argument stacks items vertically.
        fragmentYearBinding2.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));

        BudgetAdapter adapter = budgetAdapter;
        if (adapter == null) {
            Checks.throwUninitializedPropertyAccessException("budgetAdapter");
            throw null;
        }
        // Index 3 here, against 2 in WeekFragment, for the same BudgetItemClickListener class.
        adapter.clickListener = new BudgetItemClickListener(this, 3);
    }
}
