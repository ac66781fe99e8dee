/*
 * Lists instruction rows, each a text with its icon, for a dialog, and shows the row for the
 * user's current day in bold black. The row index comes from lastUserDay in the constructor, and
 * tapping any row dismisses the dialog given through setDialog. setDialog must therefore be called
 * before the user can tap a row.
 */
package com.melrefen.run5k.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrefen.run5k.R;

public class ArrayAdapterDialogInstructions extends ArrayAdapter<String> {
    private String[] instructions_text;
    private Integer[] instructions_icon;
    private Activity context;
    /**
     * -1 never matches a zero-based position, so no row is highlighted when lastUserDay is null.
     */
    private int currentInterval = -1;
    private Dialog mDialog;

    public ArrayAdapterDialogInstructions(Context context, String[] instructions_text,
                                          Integer[] instructions_icon, String lastUserDay) {

        super(context, R.layout.dialog_instrucciones_list, instructions_text);
        this.instructions_icon = instructions_icon;
        this.instructions_text = instructions_text;
        this.context = (Activity) context;
        if(lastUserDay != null) {
            // lastUserDay is one-based, so "3" highlights position 2. A non-numeric string throws
            // NumberFormatException here.
            currentInterval = Integer.valueOf(lastUserDay) -1;
        }
    }

    public void setDialog(Dialog d){
        mDialog = d;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater li = context.getLayoutInflater();
        // A new row is inflated on every call and convertView is ignored, so bold text never
        // carries over into a reused row.
        View row = li.inflate(R.layout.dialog_instrucciones_list, parent, false);
        TextView textView = (TextView) row.findViewById(R.id.text_instruccion);
        ImageView imageView = (ImageView) row.findViewById(R.id.icon_instruccion);
        textView.setText(instructions_text[position]);
        // instructions_icon must be at least as long as instructions_text, because positions run
        // over the text array passed to super.
        imageView.setImageResource(instructions_icon[position]);

        // Resalta el ítem actual
        if (position == currentInterval) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Cerrar dialog si apreta algún item
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return row;
    }
}
