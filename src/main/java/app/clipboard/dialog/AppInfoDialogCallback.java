/*
 * Show listener for the app info dialog. It renders an HTML string resource into the library info
 * view and attaches a hold-timing touch listener to the OK button.
 */
package app.clipboard.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;

public class AppInfoDialogCallback extends MaterialDialog.ShowListener {

    public final AppInfoDialog owner;
    public final Context context;

    public AppInfoDialogCallback(AppInfoDialog owner, Context c) {
        this.owner = owner;
        context = c;
    }

    @Override
    public void onShow(AlertDialog dialog) {
        super.onShow(dialog);
        TextView tvLibs = dialog.findViewById(R.id.tv_lib_info);

        String htmlAsString = context.getString(R.string.web_presentation_info);
        // FROM_HTML_MODE_LEGACY is the API 24+ overload. The LinkMovementMethod set on the next
        // line makes links in the rendered text tappable.
        tvLibs.setText(Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY));
        tvLibs.setMovementMethod(LinkMovementMethod.getInstance());

        // The touch listener takes over normal tap handling on OK and fires the click itself, so
        // the button still closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnTouchListener(new LongPressTouchListener(this));
    }
}
