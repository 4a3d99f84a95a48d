package saving.tracker.expense.planner.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.rey.material.widget.LinearLayout;

import adload.AdEntry;

import ads.AdConfig;

import checks.Checks;

import coroutine.CoroutineLauncher;

import databinding.AdNativeContainerBinding;
import databinding.FragmentToolBinding;

import app.ads.nativead.NativeAdHolder;

import app.prefs.AppPreferences;

import saving.tracker.expense.planner.R;

/**
 * Tools screen with four entry buttons and an optional native ad block. The ad block is used only
 * while AppPreferences.isNativeTool() is true.
 */
public final class ToolFragment extends BindingFragment<FragmentToolBinding> {

    public final static int REQUEST_TOOL = 0;

    public NativeAdHolder adManager;


    @Override
    public final w3.a_2 createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_tool, null, false);
        // i is set to each ID just before that view is looked up, so when a lookup comes back null
        // the exception below names the first view that is missing.
        int i = R.id.adNativeContainer;
        View adNativeContainer = q9.b_2.r(R.id.adNativeContainer, view);
        if (adNativeContainer != null) {
            AdNativeContainerBinding adNativeContainerBinding = AdNativeContainerBinding.bind(adNativeContainer);
            i = R.id.adsGroup;
            RelativeLayout relativeLayout = (RelativeLayout) q9.b_2.r(R.id.adsGroup, view);
            if (relativeLayout != null) {
                i = R.id.btnCurrencyExchange;
                LinearLayout linearLayout = (LinearLayout) q9.b_2.r(R.id.btnCurrencyExchange, view);
                if (linearLayout != null) {
                    i = R.id.btnLoanCalculator;
                    LinearLayout linearLayout2 = (LinearLayout) q9.b_2.r(R.id.btnLoanCalculator, view);
                    if (linearLayout2 != null) {
                        i = R.id.btnSaving;
                        LinearLayout linearLayout3 = (LinearLayout) q9.b_2.r(R.id.btnSaving, view);
                        if (linearLayout3 != null) {
                            i = R.id.chatAI;
                            LinearLayout linearLayout4 = (LinearLayout) q9.b_2.r(R.id.chatAI, view);
                            if (linearLayout4 != null) {
                                // The inflated root is cast to RelativeLayout, so the root of
                                // fragment_tool must stay a RelativeLayout or this throws
                                // ClassCastException.
                                return new FragmentToolBinding((RelativeLayout) view, adNativeContainerBinding, relativeLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The ad load is in onStart, so it runs again every time the fragment starts, not once per
        // view.
        if (AppPreferences.isNativeTool()) {
            AdEntry.load(AdConfig.nativeTool, requireActivity(), 25000L, 2, null, 8);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);


        // adsGroup is made visible only under the same flag that gates the load in onStart. The
        // two checks must stay in step.
        if (AppPreferences.isNativeTool()) {
            FragmentToolBinding toolBinding = (FragmentToolBinding) binding;
            Checks.checkNotNull(toolBinding);
            toolBinding.adsGroup.setVisibility(View.VISIBLE);

            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Checks.checkExpressionNotNull(viewLifecycleOwner, "viewLifecycleOwner");

            // The launch uses the view lifecycle owner, not the fragment, so it is tied to this
            // view instance.
            CoroutineLauncher.launch(com.bumptech.glide.c_2.t0(viewLifecycleOwner), null, null, new ToolFragment$loadNativeAds$1(this, null), 3);
        }


        // The loan calculator uses Checks.setOnClick. The other three share ToolClickListener,
        // told apart by index: 0 chat, 1 saving, 2 currency exchange.
        LinearLayout btnLoanCalculator = ((FragmentToolBinding) binding).btnLoanCalculator;
        Checks.checkExpressionNotNull(btnLoanCalculator, "binding!!.btnLoanCalculator");
        Checks.setOnClick(btnLoanCalculator, new ToolFragment$onViewCreated$1(this));

        FragmentToolBinding toolBinding = (FragmentToolBinding) binding;
        Checks.checkNotNull(toolBinding);
        LinearLayout chatAI = toolBinding.chatAI;
        ToolClickListener clickListener = new ToolClickListener(this, 0);
        chatAI.setOnClickListener(clickListener);

        FragmentToolBinding toolBinding2 = (FragmentToolBinding) binding;
        Checks.checkNotNull(toolBinding2);
        LinearLayout btnSaving = toolBinding2.btnSaving;
        ToolClickListener clickListener2 = new ToolClickListener(this, 1);
        btnSaving.setOnClickListener(clickListener2);

        FragmentToolBinding toolBinding3 = (FragmentToolBinding) binding;
        Checks.checkNotNull(toolBinding3);
        LinearLayout btnCurrencyExchange = toolBinding3.btnCurrencyExchange;
        ToolClickListener clickListener3 = new ToolClickListener(this, 2);
        btnCurrencyExchange.setOnClickListener(clickListener3);
    }
}
