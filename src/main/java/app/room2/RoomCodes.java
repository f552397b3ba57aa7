/*
 * Holds the pattern that finds a six-character room code after the 房间号 label, and a check that a
 * string is exactly six letters or digits.
 */
package app.room2;

import kotlin.text.Regex;

public abstract class RoomCodes {

    public static final Regex roomNumberPattern = new Regex("房间号[::]\\s*([A-HJ-NP-Z2-9]{6})");

    public static boolean isValidRoomCode(String code) {

        // The code must be non-null.
        if (code.length() != 6) {

            return false;

        } else {

            for (int i = 0; i < code.length(); ++i) {

                char c = code.charAt(i);

                // Any Unicode letter or digit passes, so lowercase letters are accepted here.
                if (!Character.isLetterOrDigit(c)) {

                    return false;

                }

            }

            return true;

        }

    }

}
