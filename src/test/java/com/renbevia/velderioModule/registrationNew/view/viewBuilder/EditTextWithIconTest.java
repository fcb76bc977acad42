/*
 * Exercises EditTextWithIcon built from a RegistrationField parsed from JSON. build creates and
 * shows the view, then reads its private input layout, text field and icon through reflection.
 * Password fields validate as the text changes and toggle masking from the eye icon. Picker fields
 * take no typed input and fill a date from a calendar opened by the icon or by focus. Text fields
 * take a default value, a tag and IME options. Validity is read from isFieldValid and from the
 * error on the TextInputLayout.
 */
package com.renbevia.velderioModule.registrationNew.view.viewBuilder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputLayout;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.registrationNew.entities.RegistrationField;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithIconTest {

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private EditTextWithIcon view;
    private TextInputLayout layout;
    private EditText text;
    private ImageView icon;

    @Before public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    private void build(String json) {
        view = new EditTextWithIcon(activity);
        try {
            // Quotes become double quotes so the literals can use single ones, and any parse
            // failure is rethrown as an AssertionError so the test fails.
            view.setField(new ObjectMapper().readValue(json.replace('\'', '"'), RegistrationField.class));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        view.createView();
        activity.setContentView(view);
        // The private fields are read by name, so renaming them in EditTextWithIcon breaks these
        // tests.
        layout = ReflectionHelpers.getField(view, "textInputLayout");
        text = ReflectionHelpers.getField(view, "editableText");
        icon = ReflectionHelpers.getField(view, "imageView");
    }

    private void assertState(String error, boolean valid) {
        // No error maps to null, so "no error" compares equal to an expected null.
        assertEquals(error, layout.getError() == null ? null : layout.getError().toString());
        assertEquals(valid, view.isFieldValid);
    }

    private void assertMasked(boolean masked, int iconRes) {
        assertEquals(masked, text.getTransformationMethod() != null);
        if (masked) assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The shadow records which resource the drawable was created from, which identifies the
        // icon.
        assertEquals(iconRes, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Read once when the class loads; picked dates and expected strings are offsets from it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private void pick(int yearsBack) {
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar is a fragment tagged "CustomCalendarDialog" in the platform fragment
        // manager, and the dialog on screen is a DatePickerDialog.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("CustomCalendarDialog"));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picks 5 June, yearsBack years before the current year; confirming writes dd/MM/yyyy to
        // the field, for example "05/06/" plus the year.
        dialog.updateDate(YEAR - yearsBack, Calendar.JUNE, 5);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requiredPasswordValidatesAsTypedAndEyeTogglesMasking() {
        build("{'type':'password','placeholder':'reg_password','error_message':'reg_password_error',"
                + "'validation_pattern':'^.{6,}$','required':true}");
        // The placeholder key "reg_password" resolves to the string "Password".
        assertEquals("Password", String.valueOf(layout.getHint()));
        // An empty required password is invalid and shows "Required" before anything is typed.
        assertState("Required", false);
        text.setText("abc");
        // "abc" fails ^.{6,}$, so the error becomes the text of the error_message resource.
        assertState("Invalid password", false);
        text.setText("abcdef");
        // Valid text switches the error area off rather than only emptying it.
        assertFalse(layout.isErrorEnabled());
        assertState(null, true);
        text.setText("");
        assertState("Required", false);

        assertMasked(true, R.drawable.ic_eye_hide);
        // Each click on the eye toggles masking and swaps the icon between ic_eye_hide and ic_eye.
        icon.performClick();
        assertMasked(false, R.drawable.ic_eye);
        icon.performClick();
        assertMasked(true, R.drawable.ic_eye_hide);
    }

    @Test
    public void birthDateOpensCalendarFromIconAndFocusAndChecksAge() {
        // For a picker, validation_pattern holds a minimum age in years, not a regex.
        build("{'type':'picker','placeholder':'reg_birth_date','validation_pattern':'18','required':true}");
        assertEquals(InputType.TYPE_NULL, text.getInputType());
        assertEquals(R.drawable.ic_callendar, shadowOf(icon.getDrawable()).getCreatedFromResId());

        icon.performClick();
        pick(20);
        assertEquals("05/06/" + (YEAR - 20), text.getText().toString());
        assertState(null, true);

        // Focus gained after clearing opens the calendar without a click on the icon.
        text.clearFocus();
        assertTrue(text.requestFocus());
        pick(10);
        assertEquals("05/06/" + (YEAR - 10), text.getText().toString());
        // An age of 10 fails the 18-year limit.
        assertState("Invalid value", false);

        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity while the calendar is open must leave no "CustomCalendarDialog"
        // fragment in the new activity.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("CustomCalendarDialog"));
    }

    @Test
    public void pickerAgeLimitCountsYearsAndNoPatternNeedsTextOnlyWhenRequired() {
        build("{'type':'picker','placeholder':'reg_birth_date','validation_pattern':'18'}");
        // Only the year counts: 31/12 of YEAR-18 gives 18 and passes whatever today's date, while
        // 01/01 of YEAR-17 gives 17 and fails.
        text.setText("31/12/" + (YEAR - 18));
        assertState(null, true);
        text.setText("01/01/" + (YEAR - 17));
        assertState("Invalid value", false);

        build("{'type':'picker','placeholder':'reg_birth_date','required':true}");
        // A required picker without a pattern is invalid but shows no error until a date is
        // chosen.
        assertState(null, false);
        icon.performClick();
        pick(30);
        assertState(null, true);
        text.setText("");
        // Clearing the chosen date shows "Invalid value".
        assertState("Invalid value", false);

        build("{'type':'picker','placeholder':'reg_birth_date'}");
        // An optional picker without a pattern is valid while empty.
        assertState(null, true);
    }

    @Test
    public void optionalPasswordStartsValidAndPatternlessRequiredOneNeedsText() {
        build("{'type':'password','placeholder':'reg_password','validation_pattern':'^.{6,}$'}");
        assertState(null, true);
        text.setText("abc");
        // An optional password still shows the pattern error for wrong text, and empty text
        // disables the error again.
        assertEquals("Invalid password", layout.getError().toString());
        text.setText("");
        assertFalse(layout.isErrorEnabled());

        build("{'type':'password','placeholder':'reg_password','required':true}");
        assertState("Required", false);
        // Without a pattern, any non-empty text satisfies a required password.
        text.setText("x");
        assertState(null, true);
        text.setText("");
        assertState("Required", false);

        build("{'type':'password','placeholder':'reg_password'}");
        assertState(null, true);
    }

    @Test
    public void defaultValueErrorStyleAndImeOption() {
        build("{'type':'text','placeholder':'reg_password','default_value':'john','service_key':'login'}");
        // default_value fills the text, and service_key becomes the EditText's tag.
        assertEquals("john", view.getInputText());
        assertEquals("login", text.getTag());
        view.setErrorStyle("Taken");
        assertEquals("Taken", layout.getError().toString());
        // setImOption adds IME_FLAG_NO_EXTRACT_UI to the given action.
        view.setImOption(EditorInfo.IME_ACTION_DONE);
        assertEquals(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE, text.getImeOptions());

        build("{'type':'text','placeholder':'no_such_string','error_message':'no_such_string'}");
        // Resource keys that do not exist, or no placeholder at all, leave the hint null.
        assertNull(text.getHint());
        build("{'type':'text'}");
        assertNull(text.getHint());
    }
}
