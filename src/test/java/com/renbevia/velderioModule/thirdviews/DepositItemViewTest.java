/*
 * Checks DepositItemView, whose content is chosen by the PaymentField type. Country and select
 * rows become spinners; the other typed rows hold an EditText found by R.id.editText, and a row
 * with no type stays empty. Each test parses the field from single-quoted JSON, shows the row as
 * the activity's content and inspects views by id. Text rows validate with regexp and min_length.
 * A ClientBankInfo passed to the constructor prefills bank-related rows.
 */
package com.renbevia.velderioModule.thirdviews;

import static org.junit.Assert.*;
import android.app.TimePickerDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputLayout;
import com.renbevia.payment.entities.PaymentField;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.entities.ClientBankInfo;
import com.rey.material.widget.Spinner;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DepositItemViewTest {

    private AppCompatActivity activity;

    @Before public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static <T> T read(String json, Class<T> type) {
        try {
            // Single quotes become double quotes before parsing, and parse errors fail the test as
            // an AssertionError.
            return new ObjectMapper().readValue(json.replace('\'', '"'), type);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private DepositItemView row(String json) {
        DepositItemView row = new DepositItemView(activity, read(json, PaymentField.class));
        activity.setContentView(row);
        return row;
    }

    private static EditText edit(View row) { return row.findViewById(R.id.editText); }

    private static void assertState(DepositItemView row, String error, boolean valid) {
        CharSequence shown = ((TextInputLayout) row.findViewById(R.id.input_layout)).getError();
        // An empty error counts as none, so null covers both an unset error and a cleared one.
        assertEquals(error, shown == null || shown.length() == 0 ? null : shown.toString());
        assertEquals(valid, row.isFieldValid());
    }

    @Test
    public void countryRowIsSpinnerOverCountries() {
        DepositItemView row = row("{'type':'country','key':'country_id'}");
        Spinner spinner = row.findViewById(R.id.payment_spinner);
        // The country spinner has one entry per item of R.array.countries and carries the field
        // key as its tag.
        assertEquals(activity.getResources().getStringArray(R.array.countries).length, spinner.getAdapter().getCount());
        assertEquals("country_id", spinner.getTag());
        assertTrue(row.isFieldValid());
    }

    @Test
    public void selectRowIsSpinnerOverOptionTitlesOrEmptyWithoutOptions() {
        DepositItemView row = row("{'type':'select','key':'currency','opts':{'eur':'Euro','usd':'Dollar'}}");
        Spinner spinner = row.findViewById(R.id.payment_spinner);
        assertEquals(2, spinner.getAdapter().getCount());
        // Items follow the order of opts, eur then usd, so index 1 is "Dollar".
        assertEquals("Dollar", spinner.getAdapter().getItem(1));
        // The key and the whole opts map are stored as tags under key_withdraw and value_withdraw.
        assertEquals("currency", spinner.getTag(R.id.key_withdraw));
        assertEquals("{eur=Euro, usd=Dollar}", String.valueOf(spinner.getTag(R.id.value_withdraw)));

        // A select row without opts adds no child views.
        assertEquals(0, row("{'type':'select','key':'currency'}").getChildCount());
    }

    @Test
    public void textRowAcceptsMatchingText() {
        // The Java literal gives \\d in the JSON, which Jackson reads as \d, so the regexp is
        // ^[A-Z]{2}\d+$.
        DepositItemView row = row("{'type':'text','key':'code','title':'Code','regexp':'^[A-Z]{2}\\\\d+$','min_length':4}");
        assertEquals("code", edit(row).getTag());
        edit(row).setText("AB12");
        assertState(row, null, true);
    }

    @Test
    public void textRowRejectsMismatchShortAndEmptyTextAndMinLengthWorksWithoutRegexp() {
        DepositItemView row = row("{'type':'text','key':'code','regexp':'^[A-Z]{2}\\\\d+$','min_length':4}");
        edit(row).setText("ab12");
        // Lowercase letters fail the regexp.
        assertState(row, "Invalid value", false);
        edit(row).setText("AB12");
        // "AB1" matches the regexp but is shorter than min_length 4, so the row turns invalid
        // again after the valid "AB12".
        edit(row).setText("AB1");
        assertState(row, "Invalid value", false);
        edit(row).setText("");
        // Empty text is invalid even though required is not set.
        assertState(row, "Invalid value", false);

        // min_length is enforced on its own when there is no regexp.
        row = row("{'type':'text','key':'name','min_length':4}");
        edit(row).setText("A");
        assertState(row, "Invalid value", false);
        edit(row).setText("any text");
        assertState(row, null, true);
    }

    @Test
    public void numberRowTakesDecimals() {
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                edit(row("{'type':'number','key':'amount'}")).getInputType());
    }

    @Test
    public void hiddenRowKeepsValueOutOfSight() {
        // The value sits in a gone EditText with a gone layout, and the row still counts as valid
        // even though "42" does not match its regexp ^x$.
        DepositItemView row = row("{'type':'hidden','key':'id','value':'42','regexp':'^x$'}");
        assertEquals("42", edit(row).getText().toString());
        assertEquals(View.GONE, edit(row).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.input_layout).getVisibility());
        assertTrue(row.isFieldValid());
    }

    @Test
    public void timeRowIsFilledOnlyByTimePicker() {
        EditText time = edit(row("{'type':'time','key':'at'}"));
        // The field is not focusable; each click opens a TimePickerDialog, and the latest one
        // shown is confirmed.
        assertFalse(time.isFocusable());
        time.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(9, 5);
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Minutes are padded to two digits but hours are not, giving "9:05" and "14:30".
        assertEquals("9:05", time.getText().toString());
        time.performClick();
        dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(14, 30);
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        assertEquals("14:30", time.getText().toString());
    }

    @Test
    public void maxLengthAndDisabledAreApplied() {
        EditText text = edit(row("{'type':'text','key':'k','max_length':5,'disabled':true}"));
        text.setText("ABCDEFG");
        // max_length 5 cuts "ABCDEFG" to "ABCDE".
        assertEquals("ABCDE", text.getText().toString());
        assertFalse(text.isEnabled());
    }

    @Test
    public void rowWithoutTypeIsEmptyAndValid() {
        DepositItemView row = row("{'key':'k'}");
        assertEquals(0, row.getChildCount());
        assertTrue(row.isFieldValid());
    }

    @Test
    public void bankInfoPrefillsBankNameIbanAndSwift() {
        ClientBankInfo bank = read("{'bank_name':'Acme','iban':'DE89','swift_code':'ACMEDEFF'}", ClientBankInfo.class);
        // Keys bank_name, iban and swift pick the matching bank value; the title "IBAN:" selects
        // the IBAN even for key acc; amount gets nothing.
        String[][] cases = {{"{'type':'text','key':'bank_name'}", "Acme"}, {"{'type':'text','key':'iban'}", "DE89"},
                {"{'type':'text','key':'acc','title':'IBAN:'}", "DE89"}, {"{'type':'text','key':'swift'}", "ACMEDEFF"},
                {"{'type':'text','key':'amount'}", ""}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], edit(new DepositItemView(activity, read(c[0], PaymentField.class), bank)).getText().toString());
        }
        // Without bank info an iban row stays empty.
        assertEquals("", edit(row("{'type':'text','key':'iban'}")).getText().toString());
    }
}
