package saving.tracker.expense.planner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

/**
 * Base for fragments that build their view through a ViewBinding; binding is non-null only between
 * onCreateView and onDestroyView.
 */
public abstract class BindingFragment<B extends ViewBinding> extends Fragment {
    public B binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast: a subclass whose createBinding returns a different ViewBinding type
        // fails later, where binding is used as B.
        this.binding = (B) createBinding();
        return binding.getRoot();
    }

    public abstract ViewBinding createBinding();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after its view is gone; any access to binding
        // after this point throws.
        this.binding = null;
    }
}
