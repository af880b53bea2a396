/*
 * setImages stores the string array, inflateView puts dialog_image_list into the window at four
 * fifths of the screen width, and bindView wires the close button and a vertical list with one
 * sales_promotion row per string.
 */
package com.pribero.personal.starfinder.customerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.StrollNiceAdapter;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.homeview.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows every image of a list, one under the other; closed by its close button.
 */
public final class ImageListDialog extends BaseDialog {

    /**
     * Empty rather than null, so bindView works even if setImages was never called.
     */
    private String[] images = new String[0];

    public ImageListDialog(Context context) {
        super(context);
    }

    public final BaseDialog setImages(String[] images) {
        // A null argument keeps the current array; returning this allows chaining.
        if (images != null) this.images = images;
        return this;
    }

    @Override
    public final View inflateView() {
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // window attributes below set the size instead.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_list, null);
        this.getWindow().setContentView(dialogView);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Shifting left by two multiplies by four, so a 1080 px screen gives 4320 / 5 = 864 px.
        p.width = (AspectLayoutHelper.getScreenWidth(getContext()) << 2) / 5;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(p);
        return dialogView;
    }

    @Override
    public final void bindView(View view) {
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rcy_images);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The array is copied into a new list when bindView runs, so a later setImages does not
        // change rows already shown.
        recyclerView.setAdapter(new StrollNiceAdapter(R.layout.sales_promotion, new ArrayList<>(Arrays.asList(images))));
    }
}
