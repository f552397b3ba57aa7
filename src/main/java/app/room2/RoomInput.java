package app.room2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import javax.inject.Inject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.MatchResult;

public final class RoomInput {

    /**
     * Stays null until assigned, because the injected constructor sets nothing.
     */
    public String roomNumber;

    @Inject
    public RoomInput() {

    }

    /**
     * Reads the room invite ("房间号:XXXXXX", RoomCodes) on the clipboard and hands its code and the
     * copied text to onInvite.
     * The room code last seen (or set by the detail screen) is not offered again.
     */
    public void check(Activity activity, Function2<? super String, ? super String, Unit> onInvite) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(activity);
        MatchResult match = RoomCodes.roomNumberPattern.find(text, 0);
        String code = match == null ? null : match.getGroupValues().get(1);
        if (code == null || code.equals(roomNumber)) {
            return;
        }
        roomNumber = code;
        onInvite.invoke(code, text.toString());
    }

}
