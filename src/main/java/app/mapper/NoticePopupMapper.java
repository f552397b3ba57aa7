/*
 * Converts a notice popup payload into the NoticePopup model. Missing title and intro become "",
 * and the cover path is resolved against OriginHolder.origin. A single shared instance is created
 * in the static block, while the mapping method itself is static.
 */
package app.mapper;

import app.session2.OriginHolder;

import com.pelrarix.bwandroidvideo.core.model.app.NoticeFrequency;
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup;
import com.pelrarix.bwandroidvideo.data.dto.app.NoticePopupDto;

import kotlin.text.StringsKt;

public final class NoticePopupMapper
{
    public static final NoticePopupMapper instance;

    public static NoticePopup toNoticePopup(NoticePopupDto dto){
        String base = "";
        String coverText = dto.getCoverUrl();
        if (coverText != null){
            coverText = StringsKt.trim(coverText).toString();
        }else{
            coverText = null;
        }
        if (coverText == null) coverText = base;
        String cover = null;
        if (coverText.length() == 0)
        {
            cover = base;
        }
        else if (StringsKt.startsWith(coverText, "http://",false) || StringsKt.startsWith(coverText, "https://",false))
        {
            cover = coverText;
        }
        else
        {
            String origin = OriginHolder.origin;
            cover = origin != null ? origin : "http://service-origin-unavailable.invalid";
            cover = cover.concat(coverText);
        }
        return new NoticePopup(
                dto.getId(),
                (dto.getTitle()!=null ? dto.getTitle() :""),
                (dto.getIntro()!=null ? dto.getIntro() :""),
                (cover.length() > 0 ? cover : null),
                dto.getContentVer(),
                NoticeFrequency.Companion.from(dto.getFrequency()),
                dto.getHasDetail()
        );
    }
    /**
     * Maps backend notice popup payloads into the NoticePopup model.
     */
     static {
         NoticePopupMapper var0 = new NoticePopupMapper();
         instance = var0;
     }
}
