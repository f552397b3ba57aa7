/*
 * InputFilter that caps text at MAX_LENGTH as counted by VideoCommentReportDescription.length. It
 * accepts, drops or cuts each insertion to fit the room left.
 */
package app.tellato.comment;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportDescription;

/**
 * 将评论描述的长度限制在 MAX_LENGTH 以内的输入过滤器
 */
public final class VideoCommentLengthFilter implements InputFilter {

    public static final int MAX_LENGTH = 200;

    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        VideoCommentReportDescription videoCommentReportDescription = VideoCommentReportDescription.INSTANCE;
        int length = VideoCommentLengthFilter.MAX_LENGTH;

        // The range i3 to i4 of dest is the span this edit replaces, so its length is given back.
        CharSequence oldText = spanned.subSequence(i3, i4);
        int currentLength = videoCommentReportDescription.length(spanned);

        // 剩余可输入长度，不计将被替换的区间
        int len = length - (currentLength - videoCommentReportDescription.length(oldText));
        CharSequence inputText = charSequence.subSequence(i, i2);
        // For example, 190 counted with a 4-long selection replaced gives len = 200 - (190 - 4) =
        // 14. At 0 or below, returning "" drops the insertion.
        if (len <= 0) return "";
        if (videoCommentReportDescription.length(inputText) <= len) {
            return null;
        }
        // Cuts after len code points, so a surrogate pair is not split.
        int index = Character.offsetByCodePoints(inputText, 0, len);
        return inputText.subSequence(0, index);
    }
}
