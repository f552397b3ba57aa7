package sequence;

public abstract class ResultVisitor {
   /**
    * Implementations receive a P9.c continuation together with an untyped value.
    */
   public abstract void visit(P9.c continuation, Object obj);
}
