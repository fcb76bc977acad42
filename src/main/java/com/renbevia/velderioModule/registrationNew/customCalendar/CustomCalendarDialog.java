/*
 * Shows a platform DatePickerDialog opened on initialDate and passes the picked day to the
 * listener as a Date. Both setters have to be called before the dialog is shown; a dialog restored
 * without a listener dismisses itself instead of building a picker.
 */
package com.renbevia.velderioModule.registrationNew.customCalendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a date picker that hands the chosen date to its listener.
 */
public class CustomCalendarDialog extends DialogFragment {

    public interface OnDateSetListener {
        void setDate(Date date);
    }

    private OnDateSetListener listener;
    private Date initialDate;

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setInitialDate(Date initialDate) {
        this.initialDate = initialDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            // Re-created by the system (e.g. on rotation) without its date and listener: it closes.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // initialDate must be set before showing, since setTime on a null Date throws a
        // NullPointerException.
        calendar.setTime(initialDate);
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // chosen starts at the current moment and set replaces only year, month and day,
                // so the returned Date keeps the current hour, minute and second.
                Calendar chosen = Calendar.getInstance();
                // The picker's month is zero-based, as Calendar expects, so it passes through
                // unchanged.
                chosen.set(year, month, dayOfMonth);
                listener.setDate(chosen.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
