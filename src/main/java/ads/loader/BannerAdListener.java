/*
 * Declares callbacks for ad loads that deliver a raw list of items, plus error, close, show and
 * click.
 */
package ads.loader;

import java.util.List;

/**
 * 以列表形式返回加载结果的广告回调接口
 */
public interface BannerAdListener {
    void onItemsLoaded(List adList);
    void onError(AdError2 exception);
    void onClose();
    void onShow();
    void onClick();
}
