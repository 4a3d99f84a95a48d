/*
 * Supplies ViewPager2 with pages from a list of fragments that the caller fills through
 * addFragment. The page count is the list size, read on each call, and createFragment returns the
 * stored instance at the requested position. Pages therefore follow the order in which they were
 * added.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabFragmentAdapter extends FragmentStateAdapter {
    public final int pageType;

    /**
     * Raw list of the page fragments. Insertion order is page order, and duplicates are kept as
     * separate pages.
     */
    public final ArrayList fragments = new ArrayList<>();

    public TabFragmentAdapter(FragmentActivity fragmentActivity, int pageType) {
        super(fragmentActivity);
        this.pageType = pageType;
    }

    @Override
    public final int getItemCount() {
        int size;

        switch (this.pageType) {
            case 0:
                size = this.fragments.size();
                break;
            case 1:
                size = this.fragments.size();
                break;
            default:
                size = this.fragments.size();
        }

        return size;
    }

    /**
     * Appends to the end of the list, so the fragment becomes the page at index size-1.
     */
    public final void addFragment(Fragment fragment) {
        switch (this.pageType) {
            case 0:
                this.fragments.add(fragment);
                break;
            case 1:
                this.fragments.add(fragment);
                break;
            default:
                this.fragments.add(fragment);
        }
    }

    /**
     * Returns the instance added earlier rather than building a new one. A position at or beyond
     * the list size throws IndexOutOfBoundsException.
     */
    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
