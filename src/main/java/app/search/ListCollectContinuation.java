/*
 * Frame for a suspended SearchSourceManager.resolveConfig call; invokeSuspend stores the resumed
 * value in result, sets the sign bit of label and calls resolveConfig again with this frame.
 */
package app.search;

import java.util.ArrayList;

public final class ListCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public ArrayList items;
  public Object current;
  public Object result;
  public int label;
  public final SearchSourceManager source;


  public ListCollectContinuation(SearchSourceManager searchSourceManager, kotlin.coroutines.Continuation continuation) {
    super(continuation);
    this.source = searchSourceManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.source.resolveConfig(this);
  }
}
