/*
 * Replaces EditText's own look with drawn boxes: the constructor reads sizes and colours, limits
 * the text to inputCount digits and removes the background and cursor, and onDraw paints each
 * typed digit centred over its underline. Text changes come through a TextWatcher that redraws and
 * reports a full code. Since onDraw never calls super, the typed text shows only in the boxes.
 */
package com.taldedor.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A row of inputCount boxes for an SMS code, one digit over each underline; the box being typed in
 * is underlined in focusColor, the others in defaultColor. When every box is filled the
 * inputCompleteListener gets the code.
 */
public class VerifyEditText extends EditText {

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText obj, String content);
    }

    private int inputCount = 6;
    private float inputSpace;
    private float underlineHeight;
    private float underlineSpace;
    private int defaultColor = Color.parseColor("#aaaaaa");
    private int focusColor = Color.parseColor("#ffaa00");
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private inputCompleteListener mListener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are in dp scaled to pixels: on a density-3 screen the gap is 30px, the
        // underline 6px high and 24px below the digit baseline.
        float density = context.getResources().getDisplayMetrics().density;
        inputSpace = 10 * density;
        underlineHeight = 2 * density;
        underlineSpace = 8 * density;
        textPaint.setTextSize(getTextSize());
        // Attributes are read after the density defaults, so they override them, and before the
        // length filter, so the filter uses the final inputCount.
        readAttrs(context, attrs);
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires on every change that leaves exactly inputCount digits, so deleting and
                // retyping the last digit reports the code again.
                if (s.length() == inputCount && mListener != null) {
                    mListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    /**
     * The attrs of styleable VerifyEditText, found by name: the app's R has their ids but no
     * styleable array.
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        // The default case handles underlineSpace only because it is the last name left; a new
        // name here needs its own case.
        String[] names = {"defaultColor", "focusColor", "inputCount", "inputSpace", "mTextSize", "underlineHeight", "underlineSpace"};
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            if (a.hasValue(0)) {
                switch (name) {
                    case "defaultColor":
                        defaultColor = a.getColor(0, defaultColor);
                        break;
                    case "focusColor":
                        focusColor = a.getColor(0, focusColor);
                        break;
                    case "inputCount":
                        inputCount = a.getInt(0, inputCount);
                        break;
                    case "inputSpace":
                        inputSpace = a.getDimension(0, inputSpace);
                        break;
                    case "mTextSize":
                        textPaint.setTextSize(a.getDimension(0, textPaint.getTextSize()));
                        break;
                    case "underlineHeight":
                        underlineHeight = a.getDimension(0, underlineHeight);
                        break;
                    default:
                        underlineSpace = a.getDimension(0, underlineSpace);
                        break;
                }
            }
            // Each TypedArray is recycled within its loop step, whether or not the attribute was
            // set.
            a.recycle();
        }
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // Padding and the inputCount-1 gaps are taken off and the rest split evenly: width 360, no
        // padding, 6 boxes and gaps of 30 give (360-150)/6 = 35 per box.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (inputCount - 1) * inputSpace) / inputCount;
        float lineTop = getHeight() - getPaddingBottom() - underlineHeight;
        float baseline = lineTop - underlineSpace;
        CharSequence text = getText();
        for (int i = 0; i < inputCount; i++) {
            float x = left + i * (boxWidth + inputSpace);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, x + boxWidth / 2, baseline, textPaint);
            }
            // The box at the index equal to the text length, the next one to type in, gets
            // focusColor; with all boxes full no index matches, so none is highlighted.
            linePaint.setColor(i == text.length() ? focusColor : defaultColor);
            canvas.drawRect(x, lineTop, x + boxWidth, lineTop + underlineHeight, linePaint);
        }
    }
}
