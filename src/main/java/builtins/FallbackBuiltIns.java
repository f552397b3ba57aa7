/*
 * Holds one shared instance, created in the static initializer with storage labelled
 * FallbackBuiltIns and with c() run before it is published.
 */
package builtins;

public final class FallbackBuiltIns extends la.h {
   public static final FallbackBuiltIns INSTANCE;

   @Override
   public final qa.d o() {
      return qa.a_2.c;
   }

   static {
      FallbackBuiltIns builtIns = new FallbackBuiltIns(new cb.l_2("FallbackBuiltIns"));
      builtIns.c();
      INSTANCE = builtIns;
   }

   public FallbackBuiltIns(cb.l_2 storage) {
      super(storage);
   }
}
