/*
 * On OK, posts the text of the notes field as the name parameter. The server address is read from
 * the encrypted preferences, with a fixed address as the fallback.
 */
package app.clipboard.dialog;

import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import lib.commons.prefs.AesPrefs;

public class PostNotesCallback extends MaterialDialog.ButtonCallback {

    public PostNotesCallback(NotesDialog notesDialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        EditText etName = dialog.findViewById(R.id.et_notes);

        // The post is asynchronous, and its response goes to NotesPostCallback.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        String name = etName.getText().toString();
        if (name != null) {
            params.add("name", name);
        }

        AsyncHttpResponseHandler handler = new NotesPostCallback(this);

        // post the entered name to the server
        client.post(AesPrefs.getString(R.string.NOTES_SERVER_URL, "https://api.example/android-toolbox-post-name.php"),
                params, handler);
        // The base OK handling runs only after the request has been sent.
        super.onPositive(dialog);
    }
}
