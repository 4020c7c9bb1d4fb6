package app.clipboard.dialog;

/**
 * The constructor ignores its argument, and no methods are overridden here.
 */
public class NotesPostCallback extends c.c.a.a.f {

    public NotesPostCallback(PostNotesCallback postNotesCallback) {
    }
}
