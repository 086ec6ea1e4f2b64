/*
 * Inflates layouts under the app theme to check that resource ids and data binding line up. A view
 * found by a fixed numeric id must carry the id that R.id.tv_right names, and a data-binding
 * layout must come back as a non-null binding.
 */
package com.nordabex.xtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private LayoutInflater inflater() {
        // Wraps the application in AppTheme so the theme attributes the layouts use resolve during
        // inflation.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void layoutInflatesUnderTheAppThemeWithThePinnedIds() {
        // With no parent and attachToRoot false, root is the layout's own top view.
        View root = inflater().inflate(R.layout.agreement_dialog_layout, null, false);
        // tv_right keeps the id that the first commit wrote as a number.
        TextView right = root.findViewById(2131363402);
        assertNotNull(right);
        // If the numeric id and the generated R.id.tv_right ever differ, the lookup above returns
        // null or this comparison fails.
        assertEquals(R.id.tv_right, right.getId());
        assertNotNull(root.findViewById(R.id.tv_title));
        // A data-binding layout's root carries the tag the mapper checks (a wrong one throws) and
        // the mapper hands back its binding.
        assertNotNull(DataBindingUtil.inflate(inflater(), R.layout.instantaneous_ft, null, false));
    }
}
