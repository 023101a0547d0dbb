/*
 * Shows a dialog fragment that asks for a number through an AddAndSubtractEditView and gives the
 * chosen value to a listener on confirm. Callers chain the setters for title, message, starting
 * number and maximum, then call showDialog. onCreateView copies those fields into the views.
 * onSaveInstanceState and onCreate carry the four values across recreation, but the listener is
 * neither saved nor restored.
 */
package com.fenvatec.wallet.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;

@SuppressLint("ValidFragment")
public class SpriteSynthesisDialog extends DialogFragment {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.aasv)
    AddAndSubtractEditView aasv;
    @Bind(R.id.tv_message)
    TextView tvMessage;

    Activity activity;

    /**
     * showDialog reads this activity to reach the fragment manager, so it needs an instance made
     * with this constructor.
     */
    public SpriteSynthesisDialog(Activity activity) {
        this.activity = activity;
    }

    public SpriteSynthesisDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those written in onSaveInstanceState; without saved state the values
        // given to the setters stay.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            maxNumber = savedInstanceState.getInt("maxNumber");
            number = savedInstanceState.getInt("number");
            message = savedInstanceState.getCharSequence("message");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("maxNumber", maxNumber);
        outState.putInt("number", number);
        outState.putCharSequence("message", message);
    }

    private String title;

    /**
     * 最大值
     */
    private int maxNumber;

    /**
     * 初始值
     */
    private int number;

    private CharSequence message;

    @Override
    public View onCreateView(LayoutInflater inflter, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated, while the dialog still
        // accepts window feature requests.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflter.inflate(R.layout.dialog_sprite_synthesis, viewGroup);
        ButterKnife.bind(this, view);

        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // A maximum of 0 counts as unset, so the view keeps its own limit; for example,
        // setNumbers(3, 0) only sets the number to 3.
        if (maxNumber != 0)
            aasv.setMaxNumber(maxNumber);

        aasv.setNumber(number);

        // Only a null message hides the text view; an empty but non-null message leaves it visible
        // and blank.
        if (message == null)
            tvMessage.setVisibility(View.GONE);
        else
            tvMessage.setText(message);

        return view;
    }

    OnConfirmListener listener;

    public SpriteSynthesisDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public SpriteSynthesisDialog setNumbers(int number, int maxNumber) {
        this.number = number;
        this.maxNumber = maxNumber;
        return this;
    }

    public SpriteSynthesisDialog setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public SpriteSynthesisDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SpriteSynthesisDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public void showDialog() {
        // The tag is the host activity's class name.
        show(activity.getFragmentManager(), activity.getClass().getName() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm passes the view's current number and does not close the dialog; the
                // listener gets the dialog so that it can dismiss it.
                if (listener != null) listener.onConfirm(getDialog(), aasv.getNumber());
                break;
            case R.id.btn_cancel:
                getDialog().cancel();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog, int number);
    }
}
