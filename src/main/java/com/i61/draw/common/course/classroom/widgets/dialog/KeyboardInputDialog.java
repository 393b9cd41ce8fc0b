/*
 * Shows a full-screen text input dialog whose send button passes the typed text to an
 * InputTextListener. A text watcher switches the send button between a grey and a red background
 * as the box becomes empty or not, and an int tag on the button records which one is set. Tapping
 * send with text calls the listener, hides the keyboard and dismisses the dialog. Touching the
 * outer layout hides the keyboard and dismisses without calling the listener. onStart stretches
 * the window to the parent and forces the soft keyboard up.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;

public class KeyboardInputDialog extends Dialog {

    /**
     * Its tag is 1 while the box is empty and 2 once the red background is set; afterTextChanged
     * casts the tag to int, so initView sets it before any text can change.
     */
    TextView  send;
    EditText inputEditText ;
    View inputOutside;
    InputTextListener inputTextListener;
    String oldInputContent;
    int limitSize = 50;

    public KeyboardInputDialog(Context context) {
        super(context, R.style.PopupDialog);
        initView();
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(send.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }


    private void initView() {
        setContentView(R.layout.keyboard_input_dialog_layout);
        send = findViewById(R.id.tv_send);
        send.setBackgroundResource(R.drawable.bg_bbbbbb_r_16);
        send.setTag(1);
        inputEditText = findViewById(R.id.message_edit_text);
        inputOutside = findViewById(R.id.chat_input_layout);
        //设置输入框监听
        inputEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(s==null||s.length()==0){
                   send.setBackgroundResource(R.drawable.bg_bbbbbb_r_16);
                   send.setTag(1);
                }else {
                    String content = s.toString();
                    // Fires on every change while the length is limitSize or more, so with the
                    // default of 50 each further edit, even deleting from 51 to 50 characters,
                    // shows the toast again.
                    if (content.length() >= limitSize) {
                        ToastUtils.show("最多输入50个字！");
                    }
                    // The tag check avoids resetting the red drawable on each keystroke once it is
                    // already in place.
                    if((int)send.getTag()!=2){
                        send.setBackgroundResource(R.drawable.bg_e41e3c_r_16);
                        send.setTag(2);
                    }
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldInputContent = inputEditText.getText().toString();
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEditText.getText().toString();
                // Empty text leaves the dialog open and the listener uncalled.
                if(!TextUtils.isEmpty(text)) {
                    if (inputTextListener != null) {
                        inputTextListener.onInputTextListener(text);
                    }
                    hideKeyboard();
                    KeyboardInputDialog.this.dismiss();
                }

            }
        });

        inputOutside.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                KeyboardInputDialog.this.dismiss();
                // Returning true consumes the touch, so the first touch event on the outer layout
                // closes the dialog.
                return true;
            }
        });
        inputEditText.requestFocus();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        showKeyboard();
    }

    public interface InputTextListener {
        void onInputTextListener(String content);
    }

    /**
     * Returns this so the call can be chained between the constructor and show().
     */
    public KeyboardInputDialog setInputTextListener(InputTextListener inputTextListener) {
        this.inputTextListener = inputTextListener;
        return  this;
    }
}
