package com.renbevia.velderioModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.renbevia.velderioModule.registrationNew.entities.RegistrationField;

import java.util.regex.Pattern;

/**
 * One field of the registration form, built from its RegistrationField by createView(); the form
 * reads its input and validity.
 */
public abstract class BaseFieldView extends LinearLayout {

    protected RegistrationField field;
    protected String errorMessage;
    /**
     * false until it is set, so a field never checked counts as invalid.
     */
    protected boolean isFieldValid;

    public BaseFieldView(Context context) {
        super(context);
    }

    public void setField(RegistrationField field) {
        this.field = field;
    }

    /**
     * Subclasses add their views first, then call this to stack them in a column.
     */
    public void createView() {
        setOrientation(VERTICAL);
    }

    public int dpToPx(int dp) {
        // For example, 8 dp at density 2.0 gives 16 px. The cast truncates, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public abstract Object getInputText();

    /**
     * True when the whole text matches the pattern.
     */
    public boolean isStringValid(String text, String pattern) {
        // The pattern is compiled on every call. A malformed pattern throws
        // PatternSyntaxException, and a null text or pattern throws NullPointerException.
        // matches() needs the whole text, so "ab" fails against "[a-z]".
        return Pattern.compile(pattern).matcher(text).matches();
    }
}
