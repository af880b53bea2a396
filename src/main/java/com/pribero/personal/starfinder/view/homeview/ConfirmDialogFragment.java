/*
 * Shows an OK/Cancel alert whose title, message and request code are stored in the fragment
 * arguments, so a recreated fragment rebuilds the same dialog; OK hands the request code to the
 * host activity.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.pribero.personal.starfinder.R;

public class ConfirmDialogFragment extends DialogFragment {
  public interface OnConfirmListener {
    void onConfirm(int requestCode);
  }

  /**
   * title and message are string resource ids, passed straight to setTitle and setMessage.
   */
  public static ConfirmDialogFragment newInstance(int title, int message, int requestCode) {
    ConfirmDialogFragment fragment = new ConfirmDialogFragment();

    Bundle args = new Bundle();
    args.putInt("title", title);
    args.putInt("message", message);
    args.putInt("request_code", requestCode);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    int title = getArguments().getInt("title");
    int message = getArguments().getInt("message");
    // Declared final so the anonymous click listener can read it.
    final int requestCode = getArguments().getInt("request_code");

    return new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The host activity must implement OnConfirmListener, or this cast throws
            // ClassCastException when OK is tapped.
            OnConfirmListener listener = ((OnConfirmListener) getActivity());
            listener.onConfirm(requestCode);
          }
        })
        .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
          // Cancel only closes the dialog.
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        }).create();
  }
}
