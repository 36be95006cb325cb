/*
 * Checks the XmwMatrix singleton with missing inputs and with its loading dialog under
 * Robolectric. Both tests use the same process-wide instance, so the second one's initxmw replaces
 * whatever context the first left.
 */
package com.calribex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.calribex.inface.XmwIDispatcherCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XmwMatrixTest {

    /**
     * With a null context, or null pay data, each entry point still answers once: init, login,
     * exitAndChangeXMW and pay with code 1, and exitMethod with code 2. Sixty showTTAD calls must
     * give sixty answers, each with a code from 0 to 5.
     */
    @Test
    public void missingContextOrPayInfoAnswersAnErrorCode() {
        List<Integer> codes = new ArrayList<>();
        XmwIDispatcherCallback callback = (code, data) -> codes.add(code);
        XmwMatrix bridge = XmwMatrix.getInstance();
        bridge.initxmw(null, callback, true);
        bridge.invokeLogin(null, callback, true);
        bridge.exitAndChangeXMW(null, callback);
        bridge.exitMethod(null, callback);
        bridge.invokePay(null, callback, null);
        assertEquals(Arrays.asList(1, 1, 1, 2, 1), codes);

        codes.clear();
        for (int i = 0; i < 60; i++) {
            bridge.showTTAD(1, "app", "slot", callback);
        }
        assertEquals(60, codes.size());
        assertTrue(codes.stream().allMatch(code -> code >= 0 && code <= 5));
    }

    /**
     * Two progress calls then one disprogress must leave no shown dialog visible; idling the main
     * looper lets posted dialog work run before the check.
     */
    @Test
    public void oneDisprogressHidesALoadingDialogShownTwice() {
        XmwMatrix bridge = XmwMatrix.getInstance();
        bridge.initxmw(Robolectric.setupActivity(Activity.class), (code, data) -> { }, true);
        bridge.progress();
        bridge.progress();
        bridge.disprogress();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
