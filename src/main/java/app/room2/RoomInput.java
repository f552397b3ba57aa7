package app.room2;

import javax.inject.Inject;

public final class RoomInput {

    /**
     * Stays null until assigned, because the injected constructor sets nothing.
     */
    public String roomNumber;

    @Inject
    public RoomInput() {

    }

}
