/*
 * Show listener for the notes dialog. After the base show handling, it looks up the notes field in
 * the shown dialog.
 */
package app.clipboard.dialog;

import android.app.AlertDialog;
import android.widget.EditText;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;

public class NotesDialogCallback extends MaterialDialog.ShowListener {

    public NotesDialogCallback(NotesDialog notesDialog) {
    }

    @Override
    public void onShow(AlertDialog dialog) {
        super.onShow(dialog);

        EditText etName = dialog.findViewById(R.id.et_notes);

    }
}
