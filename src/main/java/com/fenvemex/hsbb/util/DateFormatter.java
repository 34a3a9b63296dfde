package com.fenvemex.hsbb.util;

import org.joda.time.LocalDate;

/**
 * Date texts of the old weather controls.
 */
public class DateFormatter {

    /**
     * The short weekday name in the device's language for a Joda day of week (1 = Monday ... 7 =
     * Sunday), e.g. "周三" for 3 on a Chinese device.
     */
    public static String formatDayOfWeek(int dayOfWeek) {
        return new LocalDate().withDayOfWeek(dayOfWeek).dayOfWeek().getAsShortText();
    }
}
