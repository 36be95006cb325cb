/*
 * A ProgressDialog subclass that adds no behaviour of its own.
 */
package com.calribex.view;

import android.app.ProgressDialog;
import android.content.Context;

public class XmwProgressDialog extends ProgressDialog {
    public XmwProgressDialog(Context context) {
        super(context);
    }
}
