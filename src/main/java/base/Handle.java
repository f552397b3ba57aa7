package base;

/** A room handle; app.room.Room2 is one. */
public interface Handle {
}
