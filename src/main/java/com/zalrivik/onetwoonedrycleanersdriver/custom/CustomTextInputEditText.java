/*
 * Supplies an edit text that gets its font from the fontType attribute. When a keyboard connects,
 * it borrows its hint from the nearest ancestor that implements WithHint. This matters when the
 * hint is set on a wrapping layout rather than on the field, because the keyboard reads hintText
 * from EditorInfo, for instance to show it in full-screen editing. Font setup runs only in the
 * constructors that receive attributes.
 */
package com.zalrivik.onetwoonedrycleanersdriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.WithHint;

import com.zalrivik.onetwoonedrycleanersdriver.R;

public class CustomTextInputEditText extends AppCompatEditText {
    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context,attrs);
    }

    /**
     * Created from code, it keeps the default typeface, since there is no fontType to read.
     */
    public CustomTextInputEditText(Context context) {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context,attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        /**
         * If the editor info has no hint yet, takes the hint text of the
         * nearest ancestor that provides one.
         */
        InputConnection ic = super.onCreateInputConnection(outAttrs);

        // Nothing changes when there is no connection or the field already has its own hint, so an
        // explicit hint always wins over an ancestor's.
        if (ic != null && outAttrs.hintText == null) {
            // The walk stops at the first parent that is not a View, the window root, so it covers
            // the whole view chain and nothing beyond it.
            for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    // Only the nearest WithHint ancestor counts, so any outer one is ignored. If
                    // that ancestor returns a null hint, hintText stays null.
                    break;
                }
            }
        }

        return ic;
    }

    String customFont;
    private void style(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // When fontType is absent the value is 0, which selects regular.
        int styleInt = array.getInteger(R.styleable.CustomFontTextView_fontType, 0);

        // This is the same mapping as in the other custom views here: 0, a missing value, 5 or an
        // unknown value loads regular, 1 loads bold, and so on up to 10.
        switch (styleInt) {
            case 0:
            default:
                customFont = getResources().getString(R.string.Lato_Regular);
                break;
            case 1:
                customFont = getResources().getString(R.string.Lato_Bold);
                break;
            case 2:
                customFont = getResources().getString(R.string.Lato_Italic);
                break;
            case 3:
                customFont = getResources().getString(R.string.Lato_Light);
                break;

            case 4:
                customFont = getResources().getString(R.string.Lato_Medium);
                break;
            case 6:
                customFont = getResources().getString(R.string.Lato_Thin);
                break;
            case 7:
                customFont = getResources().getString(R.string.Lato_Semi_Bold);
                break;
            case 8:
                customFont = getResources().getString(R.string.Lato_Heavy);
                break;
            case 9:
                customFont = getResources().getString(R.string.Lato_Hairline);
                break;
            case 10:
                customFont = getResources().getString(R.string.Lato_Black);
                break;
        }
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/"+customFont+".ttf");
        setTypeface(tf);
        array.recycle();
    }
}
