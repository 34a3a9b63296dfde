/*
 * Update progress dialog that shows a bar and a text from the caller. The bar and the text are set
 * independently, so callers must keep them in step.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class UpdateProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView textProgress;

    public UpdateProgressDialog(Context context) {
        super(context);
        initial();
    }

    private void initial() {
        setContentView(R.layout.control_update_progress_layout);
        progressBar = findViewById(R.id.progress_update);
        textProgress = findViewById(R.id.text_progress);
    }

    public void setProgress(int progress) {
        // ProgressBar clamps the value to the range 0 to its max, so out-of-range input is shown
        // at the nearest end.
        this.progressBar.setProgress(progress);
    }

    public void setText(String text) {
        this.textProgress.setText(text);
    }
}
