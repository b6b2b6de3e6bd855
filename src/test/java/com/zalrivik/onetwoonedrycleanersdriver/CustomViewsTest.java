/*
 * Checks that the custom-font controls load the font file chosen by their fontType attribute. It
 * covers controls inflated from the app's own layouts and controls built directly from the
 * attribute set that font() makes. A numeric value indexes a fixed list of font files, and a
 * lowercase name picks the matching file. The radio button is also checked for how it handles taps
 * and for the class name it reports to accessibility.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.ChatRoomActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.LoginActivity;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomAutoCompleteView;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomFontTextView;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomRadioButton;
import com.zalrivik.onetwoonedrycleanersdriver.custom.CustomTextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J13 custom-font controls.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * Builds an attribute set that carries only fontType, so each view built by hand sees exactly
     * one font choice and no other layout attributes.
     */
    private static AttributeSet font(String value) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.fontType, value).build();
    }

    @Test
    public void layoutsInflateTheirControlsInTheFontsTheyPick() {
        // setupActivity takes the login screen through create, start and resume, so its layout is
        // inflated before its views are looked up.
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("fonts/Lato-Italic.ttf", AppTestBase.fontOf(login.findViewById(R.id.etForgotPwd)));
        assertEquals("fonts/Lato-Bold.ttf", AppTestBase.fontOf(login.findViewById(R.id.btn_signin_auth)));
        // Only create() is run on the chat room, which is enough for its layout to exist; the
        // screen is never started or resumed.
        Activity chat = Robolectric.buildActivity(ChatRoomActivity.class).create().get();
        assertEquals("fonts/Lato-Regular.ttf", AppTestBase.fontOf(chat.findViewById(R.id.et_send_message)));
    }

    @Test
    public void eachFontValuePicksItsLatoFile() {
        // The plain Activity only serves as the Context for views built by hand.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The array index equals the numeric attribute value, so both 0 and 5 expect the Regular
        // file; for example, value "7" expects "fonts/Lato-Semibold.ttf".
        String[] fonts = {"Regular", "Bold", "Italic", "Light", "Medium", "Regular", "Thin", "Semibold", "Heavy", "Hairline", "Black"};
        for (int value = 0; value < fonts.length; value++) {
            TextView view = new CustomFontTextView(activity, font(String.valueOf(value)));
            assertEquals("fonts/Lato-" + fonts[value] + ".ttf", AppTestBase.fontOf(view));
        }
        // Names work as well as numbers, and the same attribute drives the auto-complete and
        // text-input controls.
        assertEquals("fonts/Lato-Light.ttf", AppTestBase.fontOf(new CustomAutoCompleteView(activity, font("light"))));
        assertEquals("fonts/Lato-Thin.ttf", AppTestBase.fontOf(new CustomTextInputEditText(activity, font("thin"))));
    }

    @Test
    public void theRadioButtonChecksOnTapAndStaysChecked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomRadioButton radio = new CustomRadioButton(activity, font("medium"));
        assertEquals("fonts/Lato-Medium.ttf", AppTestBase.fontOf(radio));
        radio.performClick();
        assertTrue(radio.isChecked());
        // A second tap leaves the button checked, as a RadioButton does, rather than toggling it
        // off.
        radio.performClick();
        assertTrue(radio.isChecked());
        // Reporting RadioButton's class name lets accessibility services treat the control as a
        // standard radio button.
        assertEquals(RadioButton.class.getName(), radio.getAccessibilityClassName());
        // The constructor without attributes must also give a view that can be tapped; this line
        // only requires that the click throws nothing.
        new CustomRadioButton(activity).performClick();
    }
}
