/*
 * Keeps the host object passed to onAttachActivity in mActivity for subclasses; onDestroy does
 * nothing here.
 */
package zhu.dream.lwjnfc;

/**
 * 插件基类: 保存所依附的activity
 */
public class ActivityPlugin<T> implements ActivityBasePlugin {

    T mActivity;    // 依附的activity

    protected void onAttachActivity(T activity) {
        mActivity = activity;
    }

    protected void onDestroy() {
    }
}
