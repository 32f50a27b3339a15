package app.dialog;

/**
 * What a dialog shows, filled by its caller before the dialog is built.
 */
public final class DialogParams {
   public String message;
}
