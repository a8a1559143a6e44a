/*
 * Shows and hides one adapter-built view inside the activity's root FrameLayout. onAttachActivity
 * captures the root, setViewAdapter must come before show, and show hands the previous view back
 * to the adapter for reuse. destoryView drops that view; destory, run from onDestroy, also
 * releases the root and clears the activity's reference to this plugin.
 */
package zhu.dream.lwjnfc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * simple view显示与隐藏的简单封装
 */

public class SimpleViewActivityPlugin extends ActivityPlugin<MainActivity> {

    ViewAdapter mViewAdapter;   // 根据动态数据创建view
    FrameLayout mRootView;      // 根视图
    View mContentView;            // 隐藏与显示的视图

    @Override
    protected void onAttachActivity(MainActivity activity) {
        super.onAttachActivity(activity);
        mRootView = activity.getRootView();
    }

    @Override
    protected void onDestroy() {
        destory();
        super.onDestroy();
    }

    public SimpleViewActivityPlugin setViewAdapter(ViewAdapter viewAdapter) {
        // Only a different adapter discards the current view, so a new adapter never receives a
        // view built by the old one as convertView.
        if (mViewAdapter != null && mViewAdapter != viewAdapter) {
            destoryView();
        }
        mViewAdapter = viewAdapter;
        return this;
    }



    // 1. 创建view, 当已创建时复用已有的view
    // 2. 显示view
    public void show(Object... params) {
        mContentView = mViewAdapter.getView(mContentView, mRootView, params);
        if (mContentView==null) {
            throw new NullPointerException("getView return null");
        }

        // After clearing the root, a view that was its child has no parent and is added again; a
        // view still held by another parent is not added here.
        mRootView.removeAllViews();
        if (mContentView.getParent() == null) {
            mRootView.addView(mContentView);
        }
        mContentView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Throws NullPointerException if called before show or after destoryView, since
        // mContentView is then null.
        mContentView.setVisibility(View.GONE);
    }

    public void destory(){
        destoryView();
        mRootView = null;
        mActivity.mSimpleViewAP = null;
    }

    public void destoryView() {
        if (mContentView == null) {
            return;
        }
        hide();
        mRootView.removeView(mContentView);
        // With the view cleared, the next show makes the adapter build a fresh one.
        mContentView = null;
    }


    public interface ViewAdapter {
        public View getView(View convertView, ViewGroup parent, Object... data);
    }

    public static SimpleViewActivityPlugin get(MainActivity activity) {
        return activity.getViewActivityPlugin();
    }
}
