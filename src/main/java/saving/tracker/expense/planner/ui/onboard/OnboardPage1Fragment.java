/*
 * First onboarding page. It inflates the fragment_onboard1 layout and then, once the view exists,
 * has Glide load the ob1 drawable into its featureImg image.
 */
package saving.tracker.expense.planner.ui.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import checks.Checks;
import com.bumptech.glide.Glide;
import saving.tracker.expense.planner.R;

public final class OnboardPage1Fragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle container2) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_onboard1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle container) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, container);
        // Glide.with(this) binds the request to this fragment's lifecycle, so the load stops when
        // the fragment is destroyed. The cast assumes featureImg is an ImageView in this layout.
        Glide.with(this).load(R.drawable.ob1).into((ImageView) view.findViewById(R.id.featureImg));
    }
}
