package sequence;

public abstract class ResultVisitor {
   /**
    * Implementations receive a kotlin.coroutines.Continuation continuation together with an untyped value.
    */
   public abstract void visit(kotlin.coroutines.Continuation continuation, Object obj);
}
