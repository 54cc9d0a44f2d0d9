package com.github.drareza.commonswindow.utils.ui;

import com.github.lgooddatepicker.components.DatePicker;
import com.github.lgooddatepicker.components.DatePickerSettings;
import com.github.lgooddatepicker.components.DateTimePicker;
import com.github.lgooddatepicker.components.TimePicker;
import com.github.lgooddatepicker.components.TimePickerSettings;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.time.LocalDateTime;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class JDateTimePickerUtils {

	/**
	 * Create a DatePicker which can pick date
	 * 
	 * @param dateFormat You can input the date format here, such as: yyyy-MM-dd
	 * @return
	 */
	public static DatePicker createDatePicker(String dateFormat) {

		// The image is looked up on the library's class path; a null URL yields an empty icon, not
		// an exception.
		URL dateImageURL = DateTimePicker.class.getResource("/images/datepickerbutton1.png");
		Image dateExampleImage = Toolkit.getDefaultToolkit().getImage(dateImageURL);
		ImageIcon dateExampleIcon = new ImageIcon(dateExampleImage);

		DatePickerSettings dateSettings = new DatePickerSettings();
		// A newly constructed object is never null, so the format is always applied, even when
		// dateFormat is null.
		if (dateSettings != null) {
			dateSettings.setFormatForDatesCommonEra(dateFormat);
		}
		DatePicker datePicker = new DatePicker(dateSettings);

		// The picker starts on today's date, not empty.
		datePicker.setDateToToday();
		JButton datePickerButton = datePicker.getComponentToggleCalendarButton();
		// Clearing the text leaves only the icon on the toggle button.
		datePickerButton.setText("");
		datePickerButton.setIcon(dateExampleIcon);

		return datePicker;
	}

	/**
	 * Create a TimePicker which can pick time
	 * 
	 * @param timeFormat
	 * @return
	 */
	public static TimePicker createTimePicker(String timeFormat) {

		// The icon path is relative to the classpath root through TimePicker's loader.
		URL timeImageURL = TimePicker.class.getResource("/images/timepickerbutton1.png");
		Image timeExampleImage = Toolkit.getDefaultToolkit().getImage(timeImageURL);
		ImageIcon timeExampleIcon = new ImageIcon(timeExampleImage);

		TimePickerSettings timeSettings = new TimePickerSettings();
		if (timeSettings != null) {
			// The time pattern for the drop-down menu entries, such as HH:mm.
			timeSettings.setFormatForMenuTimes(timeFormat);
		}
		TimePicker timePicker = new TimePicker(timeSettings);

		timePicker.setTimeToNow();
		JButton timePickerButton = timePicker.getComponentToggleTimeMenuButton();
		timePickerButton.setText("");
		timePickerButton.setIcon(timeExampleIcon);

		return timePicker;
	}

	/**
	 * Create a DateTimePicker which can pick date and time
	 * 
	 * @param dateformat You can input the date format here, such as: yyyy-MM-dd
	 * @param timeformat You can input the time format here, such as: HH:mm:ss
	 * @return DateTimePicker
	 */
	public static DateTimePicker createDateTimePicker(String dateformat, String timeformat) {

		DatePickerSettings datePickerSettings = new DatePickerSettings();
		// Null formats keep the library defaults, unlike the single pickers above.
		if (dateformat != null) {
			datePickerSettings.setFormatForDatesCommonEra(dateformat);
		}

		TimePickerSettings timePickerSettings = new TimePickerSettings();
		if (timeformat != null) {
			timePickerSettings.setFormatForMenuTimes(timeformat);
		}

		// Create the date time picker with the two component settings.
		DateTimePicker dateTimePicker = new DateTimePicker(datePickerSettings, timePickerSettings);

		// Starts at the current date and time of the system default zone.
		dateTimePicker.setDateTimePermissive(LocalDateTime.now());

		return dateTimePicker;

	}
}
