/*
 * Drives SimpleViewActivityPlugin through MainActivity under Robolectric. It covers the startup
 * card animation, showing a text view from a test adapter and reusing it on later shows, the error
 * on a null view, hiding, swapping adapters and teardown on destroy. setUp builds a fresh resumed
 * activity, so each test starts with the CardAnimaView already shown in the root. textAdapter
 * records each convertView it receives, so tests can see whether the plugin handed back its
 * earlier view.
 */
package zhu.dream.lwjnfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> mController;
    MainActivity mActivity;
    FrameLayout mRoot;
    View mConvertView;      // the convertView last handed to textAdapter()

    @Before
    public void setUp() {
        // Robolectric clears the looper between tests, not the library's static list of running
        // animations, whose frames would then never be scheduled again.
        ValueAnimator.clearAllAnimations();
        // setup() runs the activity through create, start and resume, so onCreate has already
        // shown the card view.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mRoot = mActivity.getRootView();
    }

    SimpleViewActivityPlugin.ViewAdapter textAdapter() {
        return (convertView, parent, data) -> {
            mConvertView = convertView;
            TextView view = convertView != null ? (TextView) convertView : new TextView(mActivity);
            // data holds the arguments given to show(); the first one is the text.
            view.setText((String) data[0]);
            return view;
        };
    }

    SimpleViewActivityPlugin showText(SimpleViewActivityPlugin.ViewAdapter adapter, String text) {
        // Setting this adapter replaces MainActivity's card adapter, so the card view leaves the
        // root.
        SimpleViewActivityPlugin plugin = SimpleViewActivityPlugin.get(mActivity).setViewAdapter(adapter);
        plugin.show(text);
        return plugin;
    }

    @Test
    public void startsWithCardAnimationPlaying() {
        assertSame(mRoot, ((FrameLayout) mActivity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(1, mRoot.getChildCount());
        CardAnimaView view = (CardAnimaView) mRoot.getChildAt(0);
        assertEquals(View.VISIBLE, view.getVisibility());
        float offset = view.mYoffset;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A zero delta means any change counts: 200 ms of looper time must have moved the offset.
        assertNotEquals(offset, view.mYoffset, 0f);
    }

    @Test
    public void showBuildsViewThenHandsItBack() {
        SimpleViewActivityPlugin.ViewAdapter adapter = textAdapter();
        showText(adapter, "a");
        TextView shown = (TextView) mRoot.getChildAt(0);
        assertEquals(1, mRoot.getChildCount());
        assertEquals("a", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The first show has nothing to reuse, so the adapter got a null convertView and built a
        // new TextView.
        assertNull(mConvertView);

        showText(adapter, "b");
        // The second show with the same adapter passes the existing view back, and it stays the
        // only child.
        assertSame(shown, mConvertView);
        assertSame(shown, mRoot.getChildAt(0));
        assertEquals("b", shown.getText().toString());
    }

    @Test
    public void adapterReturningNullThrows() {
        try {
            showText((convertView, parent, data) -> null, "a");
            fail();
        } catch (NullPointerException e) {
            // The plugin rejects a null view with this exact message instead of adding it.
            assertEquals("getView return null", e.getMessage());
        }
    }

    @Test
    public void hideThenShowAgain() {
        SimpleViewActivityPlugin plugin = showText(textAdapter(), "a");
        View shown = mRoot.getChildAt(0);
        // hide() only sets GONE and keeps the view in the root, so the next show makes the same
        // view visible again.
        plugin.hide();
        assertEquals(View.GONE, shown.getVisibility());
        plugin.show("b");
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void otherAdapterRebuildsView() {
        SimpleViewActivityPlugin plugin = showText(textAdapter(), "a");
        View shown = mRoot.getChildAt(0);
        // Passing the current adapter instance again leaves the shown view in place.
        plugin.setViewAdapter(plugin.mViewAdapter);
        assertSame(shown, mRoot.getChildAt(0));

        // A different adapter removes the old view, so the next show starts from a null
        // convertView and a new view.
        plugin.setViewAdapter(textAdapter());
        assertEquals(0, mRoot.getChildCount());
        plugin.show("b");
        assertNull(mConvertView);
        assertNotSame(shown, mRoot.getChildAt(0));
    }

    @Test
    public void destroyTearsDownPlugin() {
        CardAnimaView view = (CardAnimaView) mRoot.getChildAt(0);
        mController.destroy();
        // Destroying the activity empties the root, clears the plugin field and stops the card
        // animation.
        assertEquals(0, mRoot.getChildCount());
        assertNull(mActivity.mSimpleViewAP);
        assertFalse(view.mAnimation.isRunning());
    }

    @Test
    public void changeAdapterTwiceThenDestroyBeforeShow() {
        // Tears the plugin down by hand, then gets a plugin and swaps adapters twice before any
        // show; the later activity destroy must still leave the field null.
        mActivity.mSimpleViewAP.destory();
        SimpleViewActivityPlugin.get(mActivity).setViewAdapter(textAdapter()).setViewAdapter(textAdapter());
        mController.destroy();
        assertNull(mActivity.mSimpleViewAP);
    }
}
