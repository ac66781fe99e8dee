/*
 * Builds a full-screen notice in code, without a layout file: a bold title, a message and a
 * Continue button stacked in a vertical LinearLayout. The button only finishes the activity, so
 * the user returns to whatever lies beneath it in the task.
 */
package com.melrefen.run5k.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrefen.run5k.R;
import com.google.android.material.button.MaterialButton;

public class SideloadCheckerActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int initialValue = 0;
        int value = initialValue;
        int multiplier = 1;
        // Converts one dip to pixels for this screen, and the paddings below are multiples of it.
        // For example, at density 2.0 it is 2 px, giving 64 px and 100 px. The int cast truncates,
        // so at density 2.625 it also becomes 2.
        int dimension = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, multiplier, getResources().getDisplayMetrics());
        int mediumPadding = value + dimension * 32;
        int largePadding = value + dimension * 50;

        LinearLayout layout = new LinearLayout(SideloadCheckerActivity.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Wide padding on the left and right, none at the top or bottom.
        layout.setPadding(largePadding, initialValue, largePadding, initialValue);
        int primaryMarginTop = initialValue;
        int secondaryMarginTop = initialValue;
        int primaryMarginBottom = initialValue;
        int secondaryMarginBottom = mediumPadding;

        TextView lblMessageToUser = new TextView(SideloadCheckerActivity.this);
        // Whatever the names say, the four values are left, top, right and bottom padding. Only
        // the bottom is non-zero, which leaves mediumPadding below the title.
        lblMessageToUser.setPadding(primaryMarginTop, secondaryMarginTop, primaryMarginBottom, secondaryMarginBottom);
        lblMessageToUser.setTextSize(20f);
        lblMessageToUser.setTypeface(null, Typeface.BOLD);
        lblMessageToUser.setText(getString(R.string.dialog_title_sideload));

        TextView msg = new TextView(SideloadCheckerActivity.this);
        // The same bottom gap separates the message from the button.
        msg.setPadding(initialValue, initialValue, initialValue, mediumPadding);
        msg.setTextSize(16f);
        msg.setText(getString(R.string.dialog_message_sideload));

        MaterialButton btnContinue = new MaterialButton(SideloadCheckerActivity.this, null);
        btnContinue.setText(getString(R.string.dialog_btn_continue));
        btnContinue.setOnClickListener(view -> {
            finish();
        });

        // The title and the button wrap their content and are centered, while the message spans
        // the full width so long text wraps inside the side padding. Every weight is 0, so no
        // child takes extra space.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.weight = initialValue;
        layout.addView(lblMessageToUser, titleParams);

        LinearLayout.LayoutParams fgMsg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fgMsg.gravity = Gravity.CENTER_HORIZONTAL;
        fgMsg.weight = initialValue;
        layout.addView(msg, fgMsg);

        LinearLayout.LayoutParams fgContinue = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fgContinue.gravity = Gravity.CENTER_HORIZONTAL;
        fgContinue.weight = initialValue;
        layout.addView(btnContinue, fgContinue);
        setContentView(layout);
    }
}
