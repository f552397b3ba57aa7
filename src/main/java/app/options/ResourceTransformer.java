package app.options;

import android.content.Context;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource to a target size.
 */
public interface ResourceTransformer extends Key {

  /**
   * Transforms the resource wrapped by the given {@link Resource}.
   *
   * @param context  A context.
   * @param resource The {@link Resource} containing the resource to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
