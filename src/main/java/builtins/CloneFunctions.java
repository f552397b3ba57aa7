/*
 * Builds a one-element list holding a function named clone for the owner given to the constructor,
 * created and completed each time h() runs.
 */
package builtins;

import M9.E_2;

import java.util.List;

import oa.L;
import oa.M_2;

import ra.K_2;
import ra.v_2;

import app.datastore.y0_2;

public final class CloneFunctions extends Wa.h {
   public static final Ma.f CLONE_NAME = Ma.f.e("clone");

   @Override
   public final List h() {
      M_2 source = L.a2;
      ra.b owner = b;
      K_2 function = K_2.L0(owner, CLONE_NAME, 1, source);
      v_2 ownerParameter = owner.L();
      E_2 empty = E_2.b;
      // The same E_2.b value fills three argument slots, and the owner's L() result is the
      // parameter slot.
      function.N0(null, ownerParameter, empty, empty, empty, Ta.e_2.e(owner).e(), 3, oa.o_2.c);
      return y0_2.G(function);
   }

   public CloneFunctions(cb.l_2 storage, ra.b owner) {
      super(storage, owner);
   }
}
