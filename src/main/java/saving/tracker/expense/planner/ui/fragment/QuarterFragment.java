/*
 * Shows a list of budgets for the quarter screen and mirrors the month screen's setup. In
 * onCreate, a repository is built over the shared database. The layout fragment_quarter is
 * inflated, and each required child is verified before FragmentQuarterBinding binds it. After the
 * view exists, button listeners, the adapter and an item click listener tagged 1 are attached.
 * Each onResume reloads the data through OnResumeLoadBudgetsKt.loadBudgets.
 */
package saving.tracker.expense.planner.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.futured.donut.DonutProgressView;


import com.rey.material.widget.TextView;

import java.util.ArrayList;


import app.ui.list.BudgetAdapter;

import androidx.viewbinding.ViewBinding;


import saving.tracker.expense.planner.databinding.FragmentQuarterBinding;




import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase;
import saving.tracker.expense.planner.data.local.MoneyManagerRepository;
import saving.tracker.expense.planner.data.local.entities.Budget;

public final class QuarterFragment extends BindingFragment<FragmentQuarterBinding> {
    public MoneyManagerRepository budgetRepository;
    public BudgetAdapter budgetAdapter;
    /**
     * Outlives view recreation because it belongs to the fragment, while a new BudgetAdapter is
     * built over it whenever the view is created again.
     */
    public ArrayList<Budget> budgetItems = new ArrayList<>();

    @Override
    public final ViewBinding createBinding() {
        // With no parent given, the inflated root is returned unattached, and its XML layout_
        // parameters are not applied at this point.
        View view = getLayoutInflater().inflate(R.layout.fragment_quarter, null, false);
        // Set to each ID just before that ID's lookup, so when a lookup returns null the variable
        // names exactly that view. The checks are ordered from btnCreateBudget to viewEmpty.
        int missingId = R.id.btnCreateBudget;
        TextView btnCreateBudget = (TextView) view.findViewById(R.id.btnCreateBudget);
        if (btnCreateBudget != null) {
            missingId = R.id.btnCreateBudget2;
            TextView btnCreateBudget2 = (TextView) view.findViewById(R.id.btnCreateBudget2);
            if (btnCreateBudget2 != null) {
                missingId = R.id.donut_view;
                DonutProgressView donutView = (DonutProgressView) view.findViewById(R.id.donut_view);
                if (donutView != null) {
                    missingId = R.id.recycle_view;
                    RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
                    if (recycleView != null) {
                        missingId = R.id.tv_budget;
                        android.widget.TextView tvBudget =
                                (android.widget.TextView) view.findViewById(R.id.tv_budget);
                        if (tvBudget != null) {
                            missingId = R.id.tv_spend;
                            android.widget.TextView tvSpend =
                                    (android.widget.TextView) view.findViewById(R.id.tv_spend);
                            if (tvSpend != null) {
                                missingId = R.id.tv_total;
                                android.widget.TextView tvTotal =
                                        (android.widget.TextView) view.findViewById(R.id.tv_total);
                                if (tvTotal != null) {
                                    missingId = R.id.view_budget;
                                    LinearLayout viewBudget =
                                            (LinearLayout) view.findViewById(R.id.view_budget);
                                    if (viewBudget != null) {
                                        missingId = R.id.viewEmpty;
                                        LinearLayout viewEmpty =
                                                (LinearLayout) view.findViewById(R.id.viewEmpty);
                                        if (viewEmpty != null) {
                                            // All required children were found, so the binding can
                                            // be built from this root.
                                            return FragmentQuarterBinding.bind(view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_spend alone is missing, the first five checks pass, missingId ends as
        // R.id.tv_spend, and getResourceName turns it into its package:type/entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is needed here, and requireContext throws when the fragment is detached.
        // Building the repository in onCreate ensures it exists before onViewCreated and onResume.
        MoneyManagerDatabase moneyManagerDatabase = MoneyManagerDatabase.getDatabase(requireContext());
        budgetRepository = new MoneyManagerRepository(moneyManagerDatabase);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The integers 0 and 1 distinguish the two create buttons within QuarterClickListener.
        // binding is set because onCreateView runs before this method.
        binding.btnCreateBudget.setOnClickListener(new QuarterClickListener(this, 0));
        binding.btnCreateBudget2.setOnClickListener(new QuarterClickListener(this, 1));
        // Built over budgetItems, which is empty on a fresh fragment until the first onResume
        // loads data.
        budgetAdapter = new BudgetAdapter(requireContext(), 0, budgetItems);
        binding.recycleView.setAdapter(budgetAdapter);
        // setHasFixedSize declares that adapter updates do not alter the RecyclerView's own
        // dimensions.
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Tag 1 identifies the quarter list, where MonthFragment passes 0 to the same listener
        // class.
        budgetAdapter.clickListener = new BudgetItemClickListener(this, 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on each resume rather than once, so returning to this screen refreshes the
        // quarter budgets. The repository from onCreate is already available.
        OnResumeLoadBudgetsKt.loadBudgets(this);
    }

    public static final int INITIAL_VALUE = 0;
}
