/*
 * The Builder collects two texts, a type code, a start value, a button label and a listener.
 * create() inflates dialog_air into a title-less dialog, fills its views and wires the two
 * buttons. Neither button dismisses the dialog. The field's text goes to the listener as typed, so
 * it may be empty or only a minus sign.
 */
package cn.com.elterix.homes.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.listener.DialogListener;

/**
 * A dialog that asks for one whole number: a title (message), a hint line (content) and the
 * number, pre-filled with the current value. The right button hands the entered text and the
 * dialog's type to the listener, the left one hands -1 as the type; the listener closes it.
 */
public class AirDialog extends Dialog {

    /**
     * Private, so these dialogs come only from Builder.create().
     */
    private AirDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String content;
        /**
         * Returned by the right button so one listener can tell dialogs apart; a type of -1 would
         * match the left button's code.
         */
        private int type;
        private int value;
        private String rightText;
        private DialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setValue(int value) {
            this.value = value;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setDialogListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public AirDialog create() {
            AirDialog dialog = new AirDialog(context);
            // Must come before setContentView; Android throws if the feature is requested after
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_air);
            ((TextView) dialog.findViewById(R.id.air_message)).setText(message);
            ((TextView) dialog.findViewById(R.id.air_content)).setText(content);
            final EditText valueEt = (EditText) dialog.findViewById(R.id.air_value);
            // Allows a minus sign but no decimal point.
            valueEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            valueEt.setText(String.valueOf(value));
            Button right = (Button) dialog.findViewById(R.id.air_right);
            right.setText(rightText);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so the listener gets what was typed rather than
                    // value.
                    listener.onItemClick(v, valueEt.getText().toString(), type);
                }
            });
            dialog.findViewById(R.id.air_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null text with type -1 marks the left button.
                    listener.onItemClick(v, null, -1);
                }
            });
            return dialog;
        }
    }
}
