package app.options;

import android.content.Context;

import app.resource.PublishUpdatesContinuation;

/**
 * Transforms a resource to a target size.
 */
public interface ResourceTransformer extends BannerPreviewHost {

  /**
   * Transforms the resource wrapped by the given {@link PublishUpdatesContinuation}.
   *
   * @param context  A context.
   * @param resource The {@link PublishUpdatesContinuation} containing the resource to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  PublishUpdatesContinuation transform(Context context, PublishUpdatesContinuation resource, int outWidth, int outHeight);
}
