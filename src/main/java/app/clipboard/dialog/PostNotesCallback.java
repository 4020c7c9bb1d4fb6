package app.clipboard.dialog;

import android.widget.EditText;

import d.a.a.a.j_2;

import io.celox.android_toolbox.R;

import java.io.IOException;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.commons.dialog.MaterialDialog;

/**
 * On OK, sends the text from the notes field to the server under the parameter "name".
 */
public class PostNotesCallback extends MaterialDialog.ButtonCallback {

    public PostNotesCallback(NotesDialog notesDialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        EditText etName = dialog.findViewById(R.id.et_notes);

        c.c.a.a.d_2 client = new c.c.a.a.d_2();
        c.c.a.a.p params = new c.c.a.a.p();

        // The text is added even when it is empty, since toString never returns null.
        String name = etName.getText().toString();
        if (name != null) {
            Object obj = params.e.get("name");
            if (obj == null) {
                obj = new HashSet<String>();
                params.e.put("name", obj);
            }
            if (obj instanceof List) {
                ((List<Object>) obj).add(name);
            } else if (obj instanceof Set) {
                ((Set<Object>) obj).add(name);
            }
        }

        c.c.a.a.f handler1 = new NotesPostCallback(this);

        j_2 postNotesParams = null;
        try {
            postNotesParams = params.a(handler1);
        } catch (IOException ex) {
            // On failure the exception goes to handler1, and the request below is still sent, just
            // without postNotesParams.
            handler1.a(0, null, null, ex);
        }

        d.a.a.a.i.b.j httpClient = client.b;
        d.a.a.a.m.e_2 httpContext = client.c_3;

        // post the entered name to the server
        d.a.a.a.b.c.g uriRequest = new d.a.a.a.b.c.k(URI.create("https://api.example/android-toolbox-post-name.php")
                .normalize());
        if (postNotesParams != null)
            uriRequest.a(postNotesParams);
        client.a(httpClient, httpContext, uriRequest, null, handler1, null);
        // The base callback runs only after the request has been handed to the client.
        super.onPositive(dialog);
    }
}
