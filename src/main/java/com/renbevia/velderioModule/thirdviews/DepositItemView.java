/*
 * Builds one input row of a payment form from a PaymentField: a spinner of countries, a spinner of
 * the field's option titles, or a text box whose input type, length limit, prefill and visibility
 * follow the field's type. The row is built once, from the constructor, and only when the field
 * has a type. Text boxes check each edit against the field's minimum length and regexp and store
 * the result in isFieldValid, which the form reads back through isFieldValid(). Spinners and
 * hidden boxes are marked valid when built, and the field is kept for lookup through
 * getDepositItemType.
 */
package com.renbevia.velderioModule.thirdviews;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.renbevia.payment.entities.PaymentField;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.entities.ClientBankInfo;
import com.google.android.material.textfield.TextInputLayout;
import com.rey.material.widget.Spinner;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepositItemView extends LinearLayout {
    private PaymentField depositItemType;
    /**
     * Tag ids for select spinners, which store the field key under key and its options under
     * value, so readers need getTag(id); the country spinner and the text box use the plain tag
     * instead.
     */
    int key = R.id.key_withdraw;
    int value = R.id.value_withdraw;

    private ClientBankInfo bankInfo;

    /**
     * Starts true, so a field with no type, or a select field with null options, counts as valid
     * even though no input view is built.
     */
    private boolean isFieldValid = true;

    public static final String COUNTRY = "country";
    public static final String SELECT = "select";
    public static final String TEXT = "text";
    public static final String NUMBER = "number";
    public static final String HIDDEN = "hidden";
    private static final String TIME = "time";

    public DepositItemView(Context context) {
        super(context);
    }

    public DepositItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DepositItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * bankInfo is set before init runs because the default branch reads it for prefill; the
     * two-argument constructor leaves it null, so nothing is prefilled there. depositItemType is
     * set only after init, so init must use its parameter.
     */
    public DepositItemView(Context context, PaymentField paymentField, ClientBankInfo bankInfo) {
        super(context);
        this.bankInfo = bankInfo;
        // A switch on a null String throws NullPointerException, so a typeless field leaves the
        // view empty instead.
        if (paymentField.getType() != null) {
            init(paymentField);
        }
        this.depositItemType = paymentField;
    }

    public DepositItemView(Context context, PaymentField paymentField) {
        super(context);
        if (paymentField.getType() != null) {
            init(paymentField);
        }
        this.depositItemType = paymentField;
    }

    /**
     * Types other than COUNTRY and SELECT, unknown ones included, fall through to the text box
     * branch.
     */
    private void init(PaymentField paymentField) {
        switch (paymentField.getType()) {
            case COUNTRY:
                inflate(getContext(), R.layout.payment_spinner, this);
                Spinner spn = findViewById(R.id.payment_spinner);
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.row_spn, getContext()
                        .getResources().getStringArray(R.array.countries));
                adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                spn.setTag(paymentField.getKey());
                setFieldValid(true);
                spn.setAdapter(adapter);
                break;
            case SELECT:
                // With null options nothing is inflated and the view stays empty.
                if (paymentField.getOpts() != null) {
                    inflate(getContext(), R.layout.payment_spinner, this);
                    Spinner selectSpn = findViewById(R.id.payment_spinner);
                    ArrayAdapter selectAdapter = new ArrayAdapter(getContext(), R.layout.row_spn,
                            paymentField.getOptsTitles());
                    selectAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                    if (paymentField.getOpts() != null) {
                        selectSpn.setTag(key, paymentField.getKey());
                        selectSpn.setTag(value, paymentField.getOpts());
                    } else {
                        selectSpn.setTag(key, paymentField.getKey());
                    }
                    setFieldValid(true);
                    selectSpn.setAdapter(selectAdapter);
                }
                break;

            default:
                inflate(getContext(), R.layout.payment_edit_text, this);
                EditText editText = findViewById(R.id.editText);
                TextInputLayout textInputLayout = findViewById(R.id.input_layout);
                editText.setBackgroundColor(Color.TRANSPARENT);
                editText.setTag(paymentField.getKey());
                editText.setHint(paymentField.getTitle());

                // A disabled box still gets its prefill, input type and validation listener.
                editText.setEnabled(!paymentField.isDisabled());

                // The first match wins: key "bank_name" gives the bank name, key "iban" or title
                // "iban:" in any case gives the IBAN, key "swift" gives the SWIFT code, so a field
                // keyed "swift" but titled "IBAN:" is filled with the IBAN.
                if (bankInfo != null) {
                    if (paymentField.getKey() != null
                            && paymentField.getKey().equals("bank_name")) {
                        editText.setText(bankInfo.getBankName());
                    } else if (paymentField.getKey() != null
                            && paymentField.getKey().equals("iban")) {
                        editText.setText(bankInfo.getIBAN());
                    } else if (paymentField.getTitle() != null && paymentField.getTitle().equalsIgnoreCase("iban:")) {
                        editText.setText(bankInfo.getIBAN());
                    } else if (paymentField.getKey() != null
                            && paymentField.getKey().equals("swift")) {
                        editText.setText(bankInfo.getSwiftCode());
                    }
                }
                editText.requestFocusFromTouch();

                if (paymentField.getType().equals(NUMBER)) {
                    // The decimal flag lets the keyboard offer a separator, so "12.5" can be
                    // typed.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (paymentField.getType().equals(TIME)) {
                    // Hour and minute are read when the view is built, so the picker later opens
                    // at that time, not at the time of the tap, and in 24-hour mode.
                    final Calendar calendar = Calendar.getInstance();
                    final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    final int minute = calendar.get(Calendar.MINUTE);
                    // With focus turned off the first tap delivers the click and opens the picker
                    // instead of raising the keyboard.
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                    // Minutes are zero-padded, so 9:05 is written as "9:05".
                                    editText.setText(hour + ":" + (minute < 10 ? "0" : "") + minute);
                                }
                            }, hour, minute, true);
                            timePickerDialog.setTitle("");
                            timePickerDialog.show();
                        }
                    });
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setTag(paymentField.getKey());
                    // The preset value is written before the watcher is added, so it does not
                    // trigger validation, and the hidden row is marked valid at once.
                    if (paymentField.getType().equals(HIDDEN)) {
                        editText.setText(paymentField.getValue());
                        editText.setVisibility(GONE);
                        textInputLayout.setVisibility(GONE);
                        setFieldValid(true);
                    }
                }

                // A max length of 0 means no limit; setFilters replaces the whole filter array, so
                // this length filter is the only one.
                if (paymentField.getMaxLength() != 0)
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(paymentField.getMaxLength())});

                // Validity changes only on an edit, so before any typing isFieldValid keeps its
                // starting value. Example with min length 3 and regexp "\\d+": "12" is too short,
                // "12a" fails the regexp, "123" passes, and "" skips the length check but fails
                // the regexp.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Text shorter than the minimum shows an error and makes the field
                        // invalid. Empty text skips this check and goes on to the regexp checks.
                        if (paymentField.getMinLength() != 0 && editable.toString().length() < paymentField.getMinLength() && editable.toString().length() != 0) {
                            textInputLayout.setError(getResources().getString(R.string.invalid_field));
                            setFieldValid(false);
                        } else if (TextUtils.isEmpty(paymentField.getRegexp())) {
                            textInputLayout.setError("");
                            setFieldValid(true);
                        } else if (isStringValid(editable.toString(), paymentField.getRegexp())) {
                            textInputLayout.setError("");
                            setFieldValid(true);
                        } else {
                            textInputLayout.setError(getResources().getString(R.string.invalid_field));
                            setFieldValid(false);
                        }

                    }
                });
                break;
        }
    }

    public boolean isFieldValid() {
        return isFieldValid;
    }

    /**
     * The pattern is compiled on every call, and matches() needs the whole text to match, so
     * "\\d+" accepts "123" but not "123a"; a bad pattern throws PatternSyntaxException.
     */
    protected boolean isStringValid(String text, String pattern) {
        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(text);
        return matcher.matches();
    }

    public PaymentField getDepositItemType() {
        return depositItemType;
    }

    public void setDepositItemType(PaymentField depositItemType) {
        this.depositItemType = depositItemType;
    }

    @Override
    public String toString() {
        // key and value print as raw resource id numbers, not as tag contents.
        return "DepositItemView{" +
                "key=" + key +
                ", value=" + value +
                ", isFieldValid=" + isFieldValid +
                ", depositItemType=" + depositItemType +
                ", bankInfo=" + bankInfo +
                '}';
    }

    public void setFieldValid(boolean fieldValid) {
        isFieldValid = fieldValid;
    }

    /**
     * Returns the given regexp, or for null one that needs words split by single whitespace: "John
     * Smith" matches, while "John  Smith" with two spaces and "" do not.
     */
    public String getRegexp(String regexp) {

        if (regexp == null) {
            regexp = "^\\w+(\\s\\w+)*$";
        }

        return regexp;
    }

}
