/*
 * Immutable value describing a vertical region by its top, its height and a lane count, with
 * value-based equality, hashing and a readable string form.
 */
package app.layout2;


import app.common.helpers.Helpers;

public final class Viewport {
   public final float top;
   public final float height;
   public final int lanes;

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Viewport) {
            Viewport that = (Viewport)other;
            // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
            // -0.0f, which keeps equals consistent with Float.hashCode.
            if (Float.compare(this.top, that.top) == 0 && Float.compare(this.height, that.height) == 0 && this.lanes == that.lanes) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines top, height and then lanes with multiplier 31, so viewports that equals accepts
      // always hash alike.
      int result = Float.hashCode(this.top) * 31;
      result = (result + Float.hashCode(this.height)) * 31;
      return Integer.hashCode(this.lanes) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Viewport(top=");
      builder.append(this.top);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(", lanes=");
      return Helpers.appendIntString(builder, this.lanes, ")");
   }

   public Viewport(float top, float height, int lanes) {
      this.top = top;
      this.height = height;
      this.lanes = lanes;
   }

}
