package com.base.util;

import campus.tool.util.security.Util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Small helpers shared by the actions and value classes.
 */
public class Tools {

    /**
     * The one text format of dates in forms: dateToString and convertToDate are its pair.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static Timestamp getCurrentTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static String getUniqueId() {
        // Removing the hyphens leaves 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A null date gives an empty string.
     */
    public static String dateToString(Date date) {
        if (date == null)
            return "";
        // A new formatter each call, since SimpleDateFormat is not safe to share between threads.
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /**
     * A null, blank or unreadable text gives null.
     */
    public static Date convertToDate(String text) {
        if (text == null || text.trim().length() == 0)
            return null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            // Strict parsing, so a month of 13 gives null instead of rolling into the next year.
            sdf.setLenient(false);
            return sdf.parse(text.trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * The inverse of Util.encrypt applied to an id; a value that does not decrypt to a number
     * gives null.
     */
    public static Long convertEncryptStringToId(String enVal) {
        try {
            // Any exception, whether from decrypting or from Long.valueOf, gives null.
            return Long.valueOf(Util.decrypt(enVal));
        } catch (Exception ex) {
            return null;
        }
    }
}
