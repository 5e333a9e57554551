package cn.galtalor.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments of the activity. Pages that leave the offscreen
 * range are detached, not removed, so their fragment instances are kept. In lazy mode only the
 * shown page is resumed; the others are held at STARTED, so onResume runs when a page is shown.
 */
public class BaseFragmentAdapter<F extends Fragment> extends PagerAdapter {

    private final FragmentManager mManager;
    private final List<F> mFragmentSet = new ArrayList<>();
    private FragmentTransaction mTransaction;
    private F mShowFragment;
    private boolean mLazyMode;

    public BaseFragmentAdapter(FragmentActivity activity) {
        mManager = activity.getSupportFragmentManager();
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    /**
     * Takes effect for pages instantiated or shown after the call.
     */
    public void setLazyMode(boolean lazy) {
        mLazyMode = lazy;
    }

    /**
     * The page currently shown, or null before the pager has shown one.
     */
    public F getShowFragment() {
        return mShowFragment;
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        F fragment = mFragmentSet.get(position);
        if (fragment.isAdded()) {
            mTransaction.attach(fragment);
        } else {
            mTransaction.add(container.getId(), fragment);
        }
        if (fragment != mShowFragment) {
            fragment.setMenuVisibility(false);
            if (mLazyMode) {
                mTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        mTransaction.detach((Fragment) object);
        if (object == mShowFragment) {
            mShowFragment = null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        F fragment = (F) object;
        if (fragment == mShowFragment) {
            return;
        }
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        if (mShowFragment != null) {
            mShowFragment.setMenuVisibility(false);
            if (mLazyMode) {
                mTransaction.setMaxLifecycle(mShowFragment, Lifecycle.State.STARTED);
            }
        }
        fragment.setMenuVisibility(true);
        if (mLazyMode) {
            mTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }
        mShowFragment = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            mTransaction.commitNowAllowingStateLoss();
            mTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
