/*
 * Gives an autocomplete field a font chosen by an integer attribute. The value picks one of the
 * Lato font-name string resources, and the file "fonts/<name>.ttf" is loaded from the app's assets
 * and set as the typeface. Filtering is always run with empty text, whatever the user typed.
 */
package com.zalrivik.onetwoonedrycleanersdriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zalrivik.onetwoonedrycleanersdriver.R;

/**
 * AutoCompleteTextView whose typeface comes from the fontType attribute of the CustomFontTextView
 * styleable.
 */
public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {
    /**
     * When built from code without attributes it skips style and keeps the inherited typeface.
     */
    public CustomAutoCompleteView(Context context) {
        super(context);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context,attrs);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context,attrs);
    }

    /**
     * Holds the font name chosen by style; it stays null when no attributes were read.
     */
    String customFont;
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Passes the filter an empty constraint instead of the typed text, so the adapter's Filter
        // receives the same "" on every call.
        super.performFiltering("", keyCode);
    }
    private void style(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // When fontType is absent the value is 0, which selects regular.
        int styleInt = array.getInteger(R.styleable.CustomFontTextView_fontType, 0);

        // Values 0 to 10 each name a font except 5, which has no case. Like any unknown value such
        // as 42, it falls to default and selects regular.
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
