/*
 * Builds the tools screen from a layout whose five required children are checked before binding,
 * then gives each tool button a click listener that holds this fragment. Ads depend on one
 * preference, read in two places. With it on, onStart requests an ad for the nativeTool placement.
 * onViewCreated then shows the ads group and starts a coroutine that loads native ads for this
 * fragment. The binding made by createBinding is read back through the binding field once the view
 * exists.
 */
package saving.tracker.expense.planner.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.rey.material.widget.LinearLayout;

import com.fenvano.ads.base.AdEntry;

import ads.AdPlacement;

import checks.Checks;

import androidx.lifecycle.LifecycleOwnerKt;
import extensions.ClickExtensionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import saving.tracker.expense.planner.databinding.AdNativeContainerBinding;
import saving.tracker.expense.planner.databinding.FragmentToolBinding;

import app.ads.nativead.NativeAdHolder;

import app.prefs.AppPreferences;

import saving.tracker.expense.planner.R;

public final class ToolFragment extends BindingFragment<FragmentToolBinding> {

    public final static int REQUEST_TOOL = 0;

    public NativeAdHolder nativeAdHolder;


    /**
     * The layout is inflated with no parent and attachToRoot false, then each required child is
     * looked up in turn. i is set just before each lookup, so when one is absent the exception
     * names that exact resource. For example, a layout without btnLoanCalculator leaves i at
     * R.id.btnLoanCalculator, and the message ends with that resource name. The casts throw
     * ClassCastException if a found view has another type. The binding itself is built from the
     * root by FragmentToolBinding.bind.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_tool, null, false);
        int i = R.id.adNativeContainer;
        View adNativeContainer = view.findViewById(R.id.adNativeContainer);
        if (adNativeContainer != null) {
            AdNativeContainerBinding adNativeContainerBinding = AdNativeContainerBinding.bind(adNativeContainer);
            i = R.id.adsGroup;
            RelativeLayout adsGroup = (RelativeLayout) view.findViewById(R.id.adsGroup);
            if (adsGroup != null) {
                i = R.id.btnCurrencyExchange;
                LinearLayout currencyExchangeButton = (LinearLayout) view.findViewById(R.id.btnCurrencyExchange);
                if (currencyExchangeButton != null) {
                    i = R.id.btnLoanCalculator;
                    LinearLayout loanCalculatorButton = (LinearLayout) view.findViewById(R.id.btnLoanCalculator);
                    if (loanCalculatorButton != null) {
                        i = R.id.btnSaving;
                        LinearLayout savingButton = (LinearLayout) view.findViewById(R.id.btnSaving);
                        if (savingButton != null) {
                            i = R.id.chatAI;
                            LinearLayout chatButton = (LinearLayout) view.findViewById(R.id.chatAI);
                            if (chatButton != null) {
                                return FragmentToolBinding.bind(view);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * This runs on every start, not once, so with the preference on an ad load is requested each
     * time the fragment becomes visible again. The numeric arguments are passed to AdEntry.loadAd
     * as they stand.
     */
    @Override
    public final void onStart() {
        super.onStart();

        if (AppPreferences.isNativeTool()) {
            AdEntry.loadAd(AdPlacement.nativeTool, requireActivity(), 25000L, 2, null, 8);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);


        // The preference is read again here, apart from onStart. The ads group is made visible and
        // native ads are loaded only when it is on; otherwise adsGroup keeps whatever visibility
        // the layout gives it.
        if (AppPreferences.isNativeTool()) {
            FragmentToolBinding toolBinding = binding;
            Checks.checkNotNull(toolBinding);
            toolBinding.adsGroup.setVisibility(View.VISIBLE);

            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Checks.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

            // The coroutine uses the view lifecycle's scope, so it is cancelled when the
            // fragment's view is destroyed instead of running on with the fragment instance.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ToolFragmentNativeAdsKt.loadNativeAds(this, continuation));
        }


        // The loan calculator uses the single-click listener. The other three share ToolClickListener,
        // told apart by index: 0 chat, 1 saving, 2 currency exchange.
        LinearLayout btnLoanCalculator = binding.btnLoanCalculator;
        Checks.checkNotNullExpressionValue(btnLoanCalculator, "binding!!.btnLoanCalculator");
        ClickExtensionsKt.setOnSingleClickListener(btnLoanCalculator, new OpenLoanCalculatorAction(this));

        FragmentToolBinding toolBinding = binding;
        Checks.checkNotNull(toolBinding);
        LinearLayout chatAI = toolBinding.chatAI;
        // Each listener gets this fragment and its own index, and is attached right after the
        // binding is read, so every button is wired on each new view.
        ToolClickListener chatListener = new ToolClickListener(this, 0);
        chatAI.setOnClickListener(chatListener);

        FragmentToolBinding toolBinding2 = binding;
        Checks.checkNotNull(toolBinding2);
        LinearLayout btnSaving = toolBinding2.btnSaving;
        ToolClickListener savingListener = new ToolClickListener(this, 1);
        btnSaving.setOnClickListener(savingListener);

        FragmentToolBinding toolBinding3 = binding;
        Checks.checkNotNull(toolBinding3);
        LinearLayout btnCurrencyExchange = toolBinding3.btnCurrencyExchange;
        ToolClickListener exchangeListener = new ToolClickListener(this, 2);
        btnCurrencyExchange.setOnClickListener(exchangeListener);
    }
}
