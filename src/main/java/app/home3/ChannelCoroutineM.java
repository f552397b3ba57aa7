/*
 * Continuation for HomeChannelSync.saveChannelSelection. Besides result and label it carries a
 * cursor, a source instance and two lists that the method reads back between suspension points.
 */
package app.home3;

import java.util.List;

/** [HomeChannelSync.saveChannelSelection] 的续体。 */
public final class ChannelCoroutineM extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineM(HomeChannelSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public final HomeChannelSync owner;

    public Object cursor;

    public HomeChannelSync source;

    public List list;

    public List items;

    public Object value;

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the high bit of label lets saveChannelSelection recognise a resume.
        label |= Integer.MIN_VALUE;
        // Returned as is, with no wrapping of a finished value.
        return owner.saveChannelSelection(null, this);
    }
}
