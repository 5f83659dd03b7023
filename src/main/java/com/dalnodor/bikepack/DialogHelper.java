/*
 * Builds and shows a cancelable alert with a title, a message and one button, so that each
 * activity can show a notice with a single call.
 */
package com.dalnodor.bikepack;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class DialogHelper {

    void showAlertDialog(Context context, String title, String description, String ok) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(description);
        // The button's listener does nothing on purpose, because an AlertDialog button already
        // dismisses the dialog when tapped.
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.create().show();

    }

}
