/*
 * Wraps each input connection this EditText creates, so that key events from the input method are
 * first reported to an optional listener. A soft keyboard's request to delete the single character
 * before the cursor becomes DEL key down and up events. The listener therefore sees backspace even
 * when the keyboard deletes text instead of sending keys.
 */
package com.taldedor.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class HelperEditText extends EditText{
    public HelperEditText(Context context) {
        super(context);
        // Only this constructor sets the no-extract-UI flag, replacing any earlier IME options;
        // the two constructors that take attributes keep what the XML gives.
        this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // A new wrapper is made on every call, around whatever connection the superclass returned.
        return new MyInputConnection(connection, true);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
    	super.setText(text, type);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives every key event sent through the connection, not only deletions; null means no one
     * is told.
     */
    private OnKeyListener keyListener;
    public void setDeleteEventListener(OnKeyListener listener) {
    	this.keyListener = listener;
    }

    private class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
        	if (keyListener != null) {
        		// Called before the event reaches the wrapped connection; onKey's return value is
        		// ignored, so it cannot stop delivery.
        		keyListener.onKey(HelperEditText.this, event.getKeyCode(), event);
        	}
            return super.sendKeyEvent(event);
        }

        /**
         * 软删除的方作出处理
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only the single character before the cursor, (1, 0), becomes a DEL key press; every
            // other deletion is passed on as asked. The up event is sent only if the down event
            // returned true.
            if (beforeLength != 1 || afterLength != 0) {
                // For example (2, 0) or (0, 1) are forwarded unchanged and produce no DEL event.
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
            // backspace
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }

    }
}
