/*
 * Shows a dialog with a notes field and OK and Cancel buttons. OK posts the entered name through
 * PostNotesCallback.
 */
package app.clipboard.dialog;

import android.app.Activity;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;

public class NotesDialog {

    public NotesDialog(Activity context) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title = builder.context.getString(R.string.enter_name);
        builder.customView(R.layout.dialog_notes);
        builder.positiveText = builder.context.getString(R.string.ok);
        builder.negativeText = builder.context.getString(R.string.cancel);
        builder.showListener = new NotesDialogCallback(this);
        builder.buttonCallback = new PostNotesCallback(this);

        // built by hand so the dialog can't be cancelled by touching outside
        MaterialDialog dialog;
        // A theme of -1 selects the constructor without a theme. Any other value is passed on to
        // the dialog.
        if (builder.theme == -1) {
            dialog = new MaterialDialog(builder);
        } else {
            dialog = new MaterialDialog(builder, builder.theme);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
