package app.search;

import java.util.ArrayList;

public final class ListCollectContinuation extends R9.c {
  public ArrayList items;
  public Object current;
  public Object result;
  public int label;
  public final SearchSourceManager source;


  public ListCollectContinuation(SearchSourceManager searchSourceManager, R9.c continuation) {
    super(continuation);
    this.source = searchSourceManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // With the sign bit set, resolveConfig treats this as its own saved frame and resumes there.
    this.label |= Integer.MIN_VALUE;
    return this.source.resolveConfig(this);
  }
}
