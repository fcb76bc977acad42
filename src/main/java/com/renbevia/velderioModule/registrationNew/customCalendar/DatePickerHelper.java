package com.renbevia.velderioModule.registrationNew.customCalendar;

import android.app.FragmentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Opens CustomCalendarDialog for a birth date field.
 */
public class DatePickerHelper {

    /**
     * Fragment tag under which the dialog is shown.
     */
    private static final String TAG = "CustomCalendarDialog";

    private final CustomCalendarDialog.OnDateSetListener listener;
    private final FragmentManager fragmentManager;

    private DatePickerHelper(CustomCalendarDialog.OnDateSetListener listener, FragmentManager fragmentManager) {
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Only builds the helper; no dialog opens until show() is called.
     */
    public static DatePickerHelper showDatePicker(CustomCalendarDialog.OnDateSetListener listener, FragmentManager fragmentManager) {
        return new DatePickerHelper(listener, fragmentManager);
    }

    /**
     * Opens on the date already in the field, or else on the day that is minAgeYears ago.
     */
    public void show(int minAgeYears, String currentText) {
        Calendar calendar = Calendar.getInstance();
        // Default day is today moved back minAgeYears, with the same day and month. A 29 February
        // start falls back to 28 February in a non-leap year.
        calendar.add(Calendar.YEAR, -minAgeYears);
        try {
            // Parsing is lenient and reads only a leading match, so 31/02 rolls into March and
            // trailing text is ignored. A parsed date is at midnight. currentText must not be
            // null: that throws NullPointerException, which is not caught here.
            calendar.setTime(new SimpleDateFormat(DateTime.DATE_FORMAT, Locale.getDefault()).parse(currentText));
        } catch (ParseException e) {
            // An empty or foreign text keeps the default day.
        }
        CustomCalendarDialog dialog = new CustomCalendarDialog();
        dialog.setOnDateSetListener(listener);
        dialog.setInitialDate(calendar.getTime());
        dialog.show(fragmentManager, TAG);
    }
}
