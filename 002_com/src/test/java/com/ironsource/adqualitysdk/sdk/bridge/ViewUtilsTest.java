/*
 * Builds a small view tree as the activity's content and checks ViewUtils' lookups against it. The
 * tree is a LinearLayout holding a FrameLayout with a TextView, followed by a Button with id 7.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void findsViewsUnderTheActivitysContentView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        TextView label = new TextView(activity);
        Button button = new Button(activity);
        button.setId(7);
        inner.addView(label);
        root.addView(inner);
        root.addView(button);
        activity.setContentView(root);

        // getContentView gives the FrameLayout that the activity's content sits in, so root is its
        // first child.
        assertSame(root, ((FrameLayout) ViewUtils.getContentView(activity)).getChildAt(0));
        // a Button is a TextView: the first one found in tree order is the label
        assertSame(label, ViewUtils.findFirstView(activity, TextView.class, -1, null, null));
        // With TextView's class name in the fourth argument, the label, whose class is exactly
        // TextView, is passed over and the Button is found.
        assertSame(button, ViewUtils.findFirstView(activity, TextView.class, -1,
                Collections.singletonList(TextView.class.getName()), null));

        List<TextView> byId = new ArrayList<>();
        // The id list [7] selects the button alone; matches are added to byId.
        ViewUtils.findViews(activity, TextView.class, true, Collections.singletonList(7), null, byId);
        assertEquals(Collections.singletonList(button), byId);

        assertSame(activity, ViewUtils.getActivity(label));
    }
}
