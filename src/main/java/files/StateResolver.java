/*
 * Maps a banner preview input to an action and the suspended index to keep, with no side effects.
 * The checks run in a fixed order: pager motion, then GONE, then the stop conditions, then
 * obscured, then start versus resume. Moving any check changes the result for inputs that meet
 * more than one condition.
 */
package files;

/**
 * 纯函数 —— 输入当前状态，输出预览动作及保留的挂起下标。
 *
 * <p>翻页中直接返回 [BannerPreviewAction.PAUSE]；[visibility] 为 GONE 时返回
 * [BannerPreviewAction.RELEASE]；否则以下任一情况返回 [BannerPreviewAction.STOP]：
 * <ul>
 *   <li>挂起下标与 [BannerPreviewInput.currentIndex] 相同；</li>
 *   <li>[BannerPreviewInput.currentIndex] &lt; 0；</li>
 *   <li>[BannerPreviewInput.currentClipReady] = false；</li>
 *   <li>[BannerPreviewInput.hostAvailable] = false。</li>
 * </ul>
 * 其余情况下被遮挡时 PAUSE，已挂到当前条目时 RESUME，否则 START。
 */
public abstract class StateResolver {
    public static BannerPreviewDecision resolve(BannerPreviewInput input) {
        if (input.pagerMoving) {
            // While the pager moves, the suspended index is passed back as given, even if it names
            // another page.
            return new BannerPreviewDecision(BannerPreviewAction.PAUSE, input.suspendedIndex);
        }
        int currentIndex = input.currentIndex;
        Integer num = input.suspendedIndex;
        // Only a suspended index equal to the current one survives; any other value or null
        // becomes null. Example: suspended 2 with current 2 keeps 2, but suspended 1 with current
        // 2 yields null.
        Integer valueOf = (num == null || num.intValue() != currentIndex) ? null : num;
        PreviewVisibility previewVisibility = input.visibility;
        PreviewVisibility previewVisibility2 = PreviewVisibility.GONE;
        if (previewVisibility == previewVisibility2) {
            return new BannerPreviewDecision(BannerPreviewAction.RELEASE, valueOf);
        }
        // A surviving suspended index alone forces STOP, so this method never starts or resumes a
        // suspended current page.
        if (valueOf != null || currentIndex < 0 || !input.currentClipReady || !input.hostAvailable) {
            return new BannerPreviewDecision(BannerPreviewAction.STOP, valueOf);
        }
        if (previewVisibility == PreviewVisibility.OBSCURED) {
            return new BannerPreviewDecision(BannerPreviewAction.PAUSE, valueOf);
        }
        Integer num2 = input.attachedIndex;
        // RESUME needs an attached index that equals the current one on the current host. Example:
        // attached 3, current 3, attachedToCurrentHost false gives START.
        BannerPreviewAction bannerPreviewAction = (num2 == null || num2.intValue() != currentIndex || !input.attachedToCurrentHost)
            ? BannerPreviewAction.START
            : BannerPreviewAction.RESUME;
        return new BannerPreviewDecision(bannerPreviewAction, valueOf);
    }
}
