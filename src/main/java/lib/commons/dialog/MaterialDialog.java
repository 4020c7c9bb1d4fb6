/*
 * An AlertDialog built from a Builder whose public fields the caller sets directly. Builder.show
 * picks a constructor by theme, and init copies the title, content, icon, custom view and button
 * texts. All three buttons route to onClick, which forwards to the builder's ButtonCallback.
 * onShow colours the buttons with colorRes and calls showListener; onDismiss calls
 * dismissListener. Fields used in init must be set before show, while the callback and listener
 * fields are read only when their events fire.
 */
package lib.commons.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.Button;

/**
 * An AlertDialog set up from a Builder's fields: title, content, icon, custom view, up to three
 * buttons, which report to the builder's ButtonCallback, and show and dismiss listeners.
 */
public class MaterialDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Kept so the callbacks read the builder's fields at event time.
     */
    public final Builder builder;

    public MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // init runs after the builder is stored because it reads every field from it.
        init();
    }

    public MaterialDialog(Builder builder, int theme) {
        super(builder.context, theme);
        this.builder = builder;
        init();
    }

    private void init() {
        setTitle(builder.title);
        setMessage(builder.content);
        setIcon(builder.icon);
        if (builder.customView != 0) {
            // Inflated without a parent, so the layout root's layout_ params are not applied.
            setView(LayoutInflater.from(getContext()).inflate(builder.customView, null));
        }
        // A button whose text is null is not shown.
        setButton(BUTTON_POSITIVE, builder.positiveText, this);
        setButton(BUTTON_NEUTRAL, builder.neutralText, this);
        setButton(BUTTON_NEGATIVE, builder.negativeText, this);
        // The dialog is its own show and dismiss listener, and it forwards both to the builder.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (builder.buttonCallback == null) {
            // Without a callback the click only does the AlertDialog default, which dismisses the
            // dialog.
            return;
        }
        if (which == BUTTON_POSITIVE) {
            builder.buttonCallback.onPositive(this);
        } else if (which == BUTTON_NEUTRAL) {
            builder.buttonCallback.onNeutral(this);
        } else if (which == BUTTON_NEGATIVE) {
            builder.buttonCallback.onNegative(this);
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // 0 means keep the theme's button colours. Buttons are coloured here because the dialog's
        // views are built only when it is shown.
        if (builder.colorRes != 0) {
            int color = getContext().getColor(builder.colorRes);
            for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE}) {
                Button button = getButton(which);
                // getButton can return null, so each button is checked before it is coloured.
                if (button != null) {
                    button.setTextColor(color);
                }
            }
        }
        if (builder.showListener != null) {
            // Passes this dialog, so the listener can reach its views and buttons.
            builder.showListener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss();
        }
    }

    public static class Builder {
        public final Context context;
        /** -1 for the context's default dialog theme. */
        public final int theme;
        public String title;
        public String content;
        public Drawable icon;
        public String positiveText;
        public String neutralText;
        public String negativeText;
        public int colorRes;
        public int customView;
        public ShowListener showListener;
        public DismissListener dismissListener;
        public ButtonCallback buttonCallback;

        public Builder(Context context) {
            // -1 selects the context's default dialog theme in show.
            this(context, -1);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * The only chaining setter; every other option is set by assigning its field.
         */
        public Builder customView(int layout) {
            customView = layout;
            return this;
        }

        public MaterialDialog show() {
            // For example, new Builder(ctx) has theme -1 and uses the one-argument constructor;
            // any other value is passed on as the theme.
            MaterialDialog dialog = theme == -1 ? new MaterialDialog(this) : new MaterialDialog(this, theme);
            dialog.show();
            return dialog;
        }
    }

    /** The base methods do nothing; subclasses override what they need. */
    public abstract static class ShowListener {
        public void onShow(AlertDialog dialog) {
        }
    }

    /**
     * Same pattern as ShowListener: the empty base lets a subclass override only onDismiss.
     */
    public abstract static class DismissListener {
        public void onDismiss() {
        }
    }

    /**
     * onClick calls at most one of these per press, matched on which button was pressed.
     */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }
}
