/*
 * Builds one registration form input: an EditText wrapped in a TextInputLayout, with an ImageView
 * icon overlaid at the end edge inside a FrameLayout. createView reads the field description held
 * in `field` and sets the hint, error text, default value and tag. By field type it then turns the
 * icon into a password visibility toggle or a date picker trigger, and attaches text watchers that
 * keep isFieldValid and the error label in step with the text. The views exist only after
 * createView has run with a non-null field, so getInputText, setErrorStyle and setImOption depend
 * on that call.
 */
package com.renbevia.velderioModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.registrationNew.customCalendar.CustomCalendarDialog;
import com.renbevia.velderioModule.registrationNew.customCalendar.DatePickerHelper;
import com.renbevia.velderioModule.registrationNew.customCalendar.DateTime;
import com.renbevia.velderioModule.registrationNew.utils.ConvertJsonToData;
import com.renbevia.velderioModule.registrationNew.utils.FieldType;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Form field whose text box carries a trailing icon; PASSWORD and PICKER field types give the icon
 * behaviour, and any other type leaves it blank.
 */
public class EditTextWithIcon extends BaseFieldView {


    private EditText editableText;
    private ImageView imageView;
    /**
     * True while the password is shown as plain text. It starts false, which matches the masked
     * state that createView sets for PASSWORD fields.
     */
    private boolean isPassShow;
    private TextInputLayout textInputLayout;
    /**
     * Uses the same DATE_FORMAT pattern that chooseBirthDate writes with, so text set from the
     * picker can be parsed back in validatePicker.
     */
    private SimpleDateFormat format = new SimpleDateFormat(DateTime.DATE_FORMAT, Locale.getDefault());

    public EditTextWithIcon(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        // Without a field nothing is built and the base createView is not called, so the view
        // stays empty.
        if (field != null) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            // The layout params are LinearLayout ones, so the 328x100 dp box is sized and centered
            // horizontally by a LinearLayout parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(328), dpToPx(100));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            frameLayout.setLayoutParams(params);


            // The error text and placeholder are resource names looked up at runtime. An empty or
            // unknown name (identifier 0) leaves the text unset.
            int errorMessageId = stringId(field.getErrorMessage());
            if (errorMessageId != 0)
                this.errorMessage = getResources().getString(errorMessageId);

            // The ContextThemeWrapper applies the EditText style to the TextInputLayout at
            // construction, which is where its theme attributes are read.
            textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
            textInputLayout.setErrorTextAppearance(R.style.errorStyle);
            textInputLayout.setHintTextAppearance(R.style.hintStyle);

            editableText = new EditText(getContext());
            editableText.setSingleLine();
            // NO_EXTRACT_UI keeps the full-screen extract editor away in landscape, and
            // ACTION_NEXT moves focus to the following field. setImOption can later swap the
            // action while keeping the flag.
            editableText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            int placeHolderId = stringId(field.getFieldPlaceholder());
            if (placeHolderId != 0)
                editableText.setHint(getResources().getString(placeHolderId));
            editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
            // The tag carries the field's service key, so code holding only the EditText can tell
            // which key its text belongs to.
            editableText.setTag(field.getFieldServiceKey());

            //styling direction
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                editableText.setTextDirection(TEXT_DIRECTION_LTR);
                editableText.setGravity(Gravity.START);
                editableText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
            } else {
                editableText.setGravity(Gravity.LEFT);
            }

            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                editableText.setText(field.getFieldDefaultValue());
            }


            imageView = new ImageView(getContext());
            // Padding is set on the top, end-side and bottom only, so the icon sits inset from the
            // right edge of the frame.
            imageView.setPadding(0, (int) getResources().getDimension(R.dimen.vertical_margin_mobile), (int) getResources().getDimension(R.dimen.vertical_margin_mobile), (int) getResources().getDimension(R.dimen.vertical_margin_mobile));
            FrameLayout.LayoutParams imParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // FrameLayout stacks its children, so END gravity places the icon over the trailing
            // end of the text box.
            imParams.gravity = Gravity.END;
            imageView.setLayoutParams(imParams);


            FieldType type = ConvertJsonToData.convertFieldType(field.getFieldType());
            switch (type) {
                case PICKER:
                    birthDayView();
                    break;
                case PASSWORD:
                    // Input type and transformation are both set so the password starts masked,
                    // consistent with isPassShow being false.
                    editableText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editableText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordView();


                    break;
            }

            // The default text was set before any watcher is attached, so it does not trigger
            // validation; only later edits or picker results do.
            validateFunction();


            // FrameLayout draws later children on top, so adding the icon last keeps it above the
            // input and clickable.
            textInputLayout.addView(editableText);
            frameLayout.addView(textInputLayout);
            frameLayout.addView(imageView);

            addView(frameLayout);
            // The base createView runs only after this view's children are attached.
            super.createView();
        }
    }


    /**
     * The string resource with this name, or 0 when the name is empty or unknown.
     */
    private int stringId(String name) {
        return TextUtils.isEmpty(name) ? 0 : getResources().getIdentifier(name, "string", getContext().getPackageName());
    }

    private void birthDayView() {
        imageView.setImageResource(R.drawable.ic_callendar);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.reg_icon_tint), PorterDuff.Mode.SRC_IN);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseBirthDate();
            }
        });
        // TYPE_NULL stops the soft keyboard, so text arrives only through the date dialog, opened
        // by focus or by tapping the icon.
        editableText.setInputType(InputType.TYPE_NULL);
        editableText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The dialog opens only when focus is gained; tapping an already focused field
                // does not reopen it, but the icon still does.
                if (hasFocus) {
                    chooseBirthDate();
                }
            }
        });
    }

    private void passwordView() {
        imageView.setImageResource(R.drawable.ic_eye_hide);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.reg_icon_tint), PorterDuff.Mode.SRC_IN);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the transformation to null reveals the text, and a new
                // PasswordTransformationMethod masks it again; the icon and flag flip together on
                // each tap.
                if (!isPassShow) {
                    editableText.setTransformationMethod(null);
                    imageView.setImageResource(R.drawable.ic_eye);
                    isPassShow = true;
                } else {
                    editableText.setTransformationMethod(new PasswordTransformationMethod());
                    imageView.setImageResource(R.drawable.ic_eye_hide);
                    isPassShow = false;
                }
            }
        });
    }

    private void chooseBirthDate() {
        // The chosen date is written into the text box in DATE_FORMAT, which fires the PICKER
        // watchers. The validation pattern is passed to show as an integer with the current text:
        // an empty pattern gives 0, and non-numeric text throws NumberFormatException. The context
        // is cast to FragmentActivity, so any other context throws ClassCastException.
        DatePickerHelper.showDatePicker(new CustomCalendarDialog.OnDateSetListener() {
            @Override
            public void setDate(Date date) {
                SimpleDateFormat dt = new SimpleDateFormat(DateTime.DATE_FORMAT);
                String dateBirth = dt.format(date);
                editableText.setText(dateBirth);
            }
        }, ((FragmentActivity) getContext()).getFragmentManager()).show(TextUtils.isEmpty(field.getFieldValidationPattern()) ? 0 : Integer.parseInt(field.getFieldValidationPattern()), editableText.getText().toString());
    }

    private void validateFunction() {
        FieldType type = ConvertJsonToData.convertFieldType(field.getFieldType());
        switch (type) {
            case PASSWORD:
                // A required password starts out showing the required error and counts as invalid;
                // an optional one starts valid.
                if (field.getIsRequired()) {
                    textInputLayout.setError(getContext().getString(R.string.required));
                }
                isFieldValid = !field.getIsRequired();
                // With a pattern, each edit is checked through isStringValid against that pattern.
                if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            // isFieldValid drops only for required fields, so an optional password
                            // with non-matching text shows an error label but stays valid.
                            if (TextUtils.isEmpty(editable.toString())) {

                                if (field.getIsRequired()) {
                                    isFieldValid = false;
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setError(getContext().getString(R.string.required));
                                } else {
                                    textInputLayout.setErrorEnabled(false);
                                }
                            } else if (isStringValid(editable.toString(), field.getFieldValidationPattern())) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;

                            } else {
                                textInputLayout.setErrorEnabled(true);
                                if (type == FieldType.PASSWORD) {
                                    textInputLayout.setError(getContext().getString(R.string.invalid_password));
                                } else {
                                    textInputLayout.setError(getContext().getString(R.string.invalid_field));
                                }
                                if (field.getIsRequired()) {
                                    isFieldValid = false;
                                }

                            }

                        }


                    });
                } else {
                    // Without a pattern, only required fields get a watcher, and that watcher
                    // checks nothing but emptiness.
                    if (field.getIsRequired()) {
                        editableText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (TextUtils.isEmpty(editable.toString())) {
                                    textInputLayout.setErrorEnabled(true);
                                    textInputLayout.setError(getContext().getString(R.string.required));
                                    isFieldValid = false;
                                } else {
                                    textInputLayout.setErrorEnabled(false);
                                    isFieldValid = true;
                                }
                            }
                        });
                    }

                }

                break;

            case PICKER:
                // For pickers the pattern is a minimum age in years. Before and during every
                // change the field is marked invalid, and afterTextChanged clears that only if
                // validatePicker passes, so a too-recent or unparsable date keeps the
                // invalid_field error.
                if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            textInputLayout.setError(getContext().getString(R.string.invalid_field));
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (validatePicker()) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        }
                    });
                } else {
                    // A required picker without a pattern accepts any non-empty text; clearing the
                    // text leaves the invalid state set by the earlier hooks.
                    if (field.getIsRequired()) {
                        editableText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                textInputLayout.setError(getContext().getString(R.string.invalid_field));
                                textInputLayout.setErrorEnabled(true);
                                isFieldValid = false;
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                textInputLayout.setError(getContext().getString(R.string.invalid_field));
                                textInputLayout.setErrorEnabled(true);
                                isFieldValid = false;
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!TextUtils.isEmpty(s.toString())) {
                                    textInputLayout.setErrorEnabled(false);
                                    isFieldValid = true;
                                }
                            }
                        });
                    } else {
                        // An optional picker without a pattern is valid from the start and gets no
                        // watcher.
                        isFieldValid = true;
                    }
                }
                break;
        }
    }

    /**
     * Age is the difference of calendar years only, ignoring month and day. With a pattern of 18,
     * someone born in December of year Y counts as 18 from January of year Y+18.
     */
    private boolean validatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Throws NumberFormatException if the pattern is not an integer; the watcher calling this
        // is attached only when the pattern is non-empty.
        int diff = Integer.parseInt(field.getFieldValidationPattern());

        Date date = null;
        try {
            // Empty or malformed text fails to parse, leaves date null and makes the check fail.
            date = format.parse(editableText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarUser = Calendar.getInstance();
        if (date != null) {
            calendarUser.setTime(date);
            int age = year - calendarUser.get(Calendar.YEAR);
            if (age < diff) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public Object getInputText() {
        // For pickers this is the DATE_FORMAT text written by chooseBirthDate, not a Date object.
        return editableText.getText().toString();
    }

    /**
     * Switches the text to the error style and shows the message on the layout; nothing here
     * restores the normal EditText style.
     */
    public void setErrorStyle(String message) {
        editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);
        textInputLayout.setError(message);
    }

    /**
     * Replaces the IME action, for example with IME_ACTION_DONE on a last field, while keeping the
     * no-extract flag that createView set.
     */
    public void setImOption(int imOption){
        editableText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | imOption);
    }


}
