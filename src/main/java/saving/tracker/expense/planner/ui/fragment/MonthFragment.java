package saving.tracker.expense.planner.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.futured.donut.DonutProgressView;

import com.bumptech.glide.c_2;

import com.rey.material.widget.TextView;

import java.util.ArrayList;

import kotlinx.coroutines.l0_2;

import app.ui.list.BudgetAdapter;

import bindings.RootBinding;

import database.DatabaseProvider;

import databinding.MonthBinding;

import launcher.CoroutineLauncher;

import views.ViewLookup;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase;
import saving.tracker.expense.planner.data.local.MoneyRepository;

public final class MonthFragment extends BindingFragment<MonthBinding> {
    public MoneyRepository budgetRepository;
    public BudgetAdapter budgetAdapter;
    public ArrayList budgetItems = new ArrayList<>();

    /**
     * Inflates fragment_month and checks each required child in a fixed order; the first one
     * absent is the one reported.
     */
    @Override
    public final RootBinding createBinding() {
        // Null parent with attachToRoot false returns the layout root itself, which the binding
        // casts to RelativeLayout.
        View view = getLayoutInflater().inflate(R.layout.fragment_month, null, false);
        // missingId always names the view being looked up, so a failed lookup leaves it pointing
        // at that view's ID.
        int missingId = R.id.btnCreateBudget;
        TextView btnCreateBudget = (TextView) ViewLookup.findChildById(R.id.btnCreateBudget, view);
        if (btnCreateBudget != null) {
            missingId = R.id.btnCreateBudget2;
            TextView btnCreateBudget2 = (TextView) ViewLookup.findChildById(R.id.btnCreateBudget2, view);
            if (btnCreateBudget2 != null) {
                missingId = R.id.donut_view;
                DonutProgressView donutView = (DonutProgressView) ViewLookup.findChildById(R.id.donut_view, view);
                if (donutView != null) {
                    missingId = R.id.recycle_view;
                    RecyclerView recycleView = (RecyclerView) ViewLookup.findChildById(R.id.recycle_view, view);
                    if (recycleView != null) {
                        missingId = R.id.tv_budget;
                        android.widget.TextView tvBudget =
                                (android.widget.TextView) ViewLookup.findChildById(R.id.tv_budget, view);
                        if (tvBudget != null) {
                            missingId = R.id.tv_spend;
                            android.widget.TextView tvSpend =
                                    (android.widget.TextView) ViewLookup.findChildById(R.id.tv_spend, view);
                            if (tvSpend != null) {
                                missingId = R.id.tv_total;
                                android.widget.TextView tvTotal =
                                        (android.widget.TextView) ViewLookup.findChildById(R.id.tv_total, view);
                                if (tvTotal != null) {
                                    missingId = R.id.view_budget;
                                    LinearLayout viewBudget =
                                            (LinearLayout) ViewLookup.findChildById(R.id.view_budget, view);
                                    if (viewBudget != null) {
                                        missingId = R.id.viewEmpty;
                                        LinearLayout viewEmpty =
                                                (LinearLayout) ViewLookup.findChildById(R.id.viewEmpty, view);
                                        if (viewEmpty != null) {
                                            return new MonthBinding((RelativeLayout) view, btnCreateBudget,
                                                    btnCreateBudget2, donutView, recycleView, tvBudget, tvSpend,
                                                    tvTotal, viewBudget, viewEmpty);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; reports the resource name of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the database companion before fetching the shared instance
        Object companion = MoneyManagerDatabase.Companion;
        // The repository is built once per fragment instance, before any view exists, so it
        // survives view recreation.
        MoneyManagerDatabase moneyManagerDatabase = DatabaseProvider.getInstance(requireContext());
        budgetRepository = new MoneyRepository(moneyManagerDatabase);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags 0 and 1 tell the two create buttons apart in the shared listener class.
        binding.btnCreateBudget.setOnClickListener(new MonthClickListener(this, 0));
        binding.btnCreateBudget2.setOnClickListener(new MonthClickListener(this, 1));
        // The adapter is given the fragment's own list, so later changes to budgetItems show up
        // once the adapter is notified.
        budgetAdapter = new BudgetAdapter(requireContext(), 0, budgetItems);
        binding.recycleView.setAdapter(budgetAdapter);
        // Fixed size means item changes do not trigger a RecyclerView relayout.
        binding.recycleView.setHasFixedSize(true);
        // Result unused; fails if the fragment is no longer attached
        requireContext();
        // Orientation 1 is vertical.
        binding.recycleView.setLayoutManager(new LinearLayoutManager(1));
        // Tag 0 marks item clicks as coming from the month screen.
        budgetAdapter.clickListener = new BudgetItemClickListener(this, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen shows up-to-date budgets; the
        // launch is bound to this fragment's scope.
        CoroutineLauncher.launch(c_2.t0(this), l0_2.b, null, new MonthFragment$onResume$1(this, null), 2);
    }

    public static final int INITIAL_VALUE = 0;
}
