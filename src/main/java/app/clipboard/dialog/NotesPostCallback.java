/*
 * Response handler for the notes post. Its blackhole base class discards every response.
 */
package app.clipboard.dialog;

import com.loopj.android.http.BlackholeHttpResponseHandler;

public class NotesPostCallback extends BlackholeHttpResponseHandler {

    public NotesPostCallback(PostNotesCallback postNotesCallback) {
    }
}
