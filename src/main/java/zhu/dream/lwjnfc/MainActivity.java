/*
 * Sets an empty FrameLayout as the content view, then registers the activity as the view adapter
 * of its SimpleViewActivityPlugin and shows it. getView then supplies the CardAnimaView and starts
 * its animation. getViewActivityPlugin creates and attaches the plugin on first use, and onDestroy
 * passes teardown on to it.
 */
package zhu.dream.lwjnfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 显示刷卡动画的界面
 */
public class MainActivity extends Activity implements SimpleViewActivityPlugin.ViewAdapter {

    FrameLayout mRootView;                  // 根视图
    SimpleViewActivityPlugin mSimpleViewAP; // 视图的显示与隐藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        setContentView(mRootView);
        // show() is called with no data, so getView gets an empty data array and ignores it.
        SimpleViewActivityPlugin.get(this).setViewAdapter(this).show();
    }

    // 复用已有的view, 没有时才创建
    @Override
    public View getView(View convertView, ViewGroup parent, Object... data) {
        CardAnimaView view = convertView != null ? (CardAnimaView) convertView : new CardAnimaView(this);
        // play() runs on every getView call, including when a view is reused.
        view.play();
        return view;
    }

    public FrameLayout getRootView() {
        return mRootView;
    }

    public SimpleViewActivityPlugin getViewActivityPlugin() {
        // The plugin is created and attached once; later calls return the same instance.
        if (mSimpleViewAP == null) {
            mSimpleViewAP = new SimpleViewActivityPlugin();
            mSimpleViewAP.onAttachActivity(this);
        }
        return mSimpleViewAP;
    }

    @Override
    protected void onDestroy() {
        // The field stays null if no plugin was ever requested.
        if (mSimpleViewAP != null) {
            mSimpleViewAP.onDestroy();
        }
        super.onDestroy();
    }
}
