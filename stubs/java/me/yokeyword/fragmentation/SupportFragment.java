// Stand-in for Fragmentation 1.x (me.yokeyword): only what this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment on a stack kept in its FragmentManager: start adds the new fragment over this one
 * (hidden, not destroyed), pop removes the top one, shows the one below and hands the result to
 * the fragment that asked for it. Lazy init runs once the fragment is first visible.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private FragmentAnimator mAnimator;
    private boolean mLazyDone;
    private Bundle mSavedState;

    // stack record: the fragment hidden under this one; who gets the result, and the result
    boolean mStarted;
    SupportFragment mPrevious;
    SupportFragment mResultTarget;
    int mRequestCode;
    int mResultCode = RESULT_CANCELED;
    Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        dispatchLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) dispatchLazyInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyDone = false; // a new view gets its own lazy init
    }

    private void dispatchLazyInit() {
        View view = getView();
        if (mLazyDone || view == null || isHidden() || !getUserVisibleHint()) return;
        if (!ViewCompat.isLaidOut(view)) { // not on screen yet: after its first layout
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dispatchLazyInit();
                }
            });
            // ...and no later than the next message, as the library posts its first dispatch:
            // before any reply to the requests the fragment sends on resume
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getView() == view && !mLazyDone && !isHidden() && getUserVisibleHint()) {
                    mLazyDone = true;
                    onLazyInitView(mSavedState);
                }
            });
            return;
        }
        mLazyDone = true;
        onLazyInitView(mSavedState);
    }

    /** Called once the fragment's view is first visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Back pressed while this fragment is on top: true when consumed. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mAnimator = fragmentAnimator;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        push((SupportFragment) toFragment, null, 0);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        push((SupportFragment) toFragment, this, requestCode);
    }

    /** Starts the fragment in this one's place: this one leaves the stack without a result. */
    public void startWithPop(ISupportFragment toFragment) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mStarted = mStarted;
        to.mPrevious = mPrevious;
        to.mResultTarget = mResultTarget;
        to.mRequestCode = mRequestCode;
        mResultTarget = null;
        FragmentManager fm = getFragmentManager();
        commit(fm, fm.beginTransaction().remove(this).add(getId(), to));
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** The result of a fragment started with startForResult, delivered when it is popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    protected void hideSoftInput() {
        if (_mActivity == null) return;
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
        if (view != null) imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showSoftInput(final View view) {
        if (view == null || _mActivity == null) return;
        view.requestFocus();
        view.post(() -> imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    private InputMethodManager imm() {
        return (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void push(SupportFragment to, SupportFragment resultTarget, int requestCode) {
        to.mStarted = true;
        to.mPrevious = this;
        to.mResultTarget = resultTarget;
        to.mRequestCode = requestCode;
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = animator();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        commit(fm, ft.add(getId(), to).hide(this));
    }

    /** Removes this started fragment, shows the one under it and delivers the result. */
    void pop() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = animator();
        if (animator != null) ft.setCustomAnimations(animator.getPopEnter(), animator.getPopExit());
        ft.remove(this);
        if (mPrevious != null && mPrevious.isAdded()) ft.show(mPrevious);
        commit(fm, ft);
        if (mResultTarget != null) {
            mResultTarget.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    private FragmentAnimator animator() {
        if (mAnimator != null) return mAnimator;
        return _mActivity instanceof SupportActivity ? ((SupportActivity) _mActivity).getFragmentAnimator() : null;
    }

    /** Replace, so that loading again (a recreated view) keeps one root in the container. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root) {
        commit(fm, fm.beginTransaction().replace(containerId, (Fragment) root));
    }

    /** Commits and runs the transaction now; inside a running one it runs right after it. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // the FragmentManager that is executing picks the pending transaction up itself
        }
    }

    /** The visible fragment on top of this manager's stack, or null. */
    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** The deepest visible fragment under this one (itself when it has no visible child). */
    SupportFragment deepest() {
        SupportFragment child = isAdded() ? topOf(getChildFragmentManager()) : null;
        return child != null ? child.deepest() : this;
    }
}
