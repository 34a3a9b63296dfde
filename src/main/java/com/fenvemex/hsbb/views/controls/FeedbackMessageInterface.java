/*
 * Gives feedback list rows one shared way to report their timestamp.
 */
package com.fenvemex.hsbb.views.controls;

import org.joda.time.DateTime;

public interface FeedbackMessageInterface {
    DateTime getDateTime();
}
