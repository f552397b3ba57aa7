/*
 * Turns a tag payload into one of three display variants, text, image or box image, picked by its
 * trimmed style string. It also parses optional hex color strings for those variants. toCalriVio
 * checks that each field the chosen variant needs is present and calls parseClassname for every
 * color. A required color that fails to parse drops the whole tag, while the border color stays
 * optional. Image URLs are resolved through OptionalUrlResolver only when both image dimensions
 * are positive.
 */
package app.mapper;

import app.media.helpers.AppUtils;
import app.ui.OptionalUrlResolver;

import com.pelrarix.bwandroidvideo.core.model.CalriVio;
import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto;

import kotlin.text.StringsKt;

public abstract class CalriVioMapper
{

    /**
     * Trims the input and returns null for null, empty or whitespace-only text. Otherwise a
     * leading '#' is added when missing, so "ff0000" and "#ff0000" both reach
     * AppUtils.parseColorHex as "#ff0000". What happens to malformed hex is up to that helper.
     */
    public static Integer parseClassname(String value)
    {
        String trimmed;
        if (value != null)
        {
            trimmed = StringsKt.trim(value).toString();
        }
        else
        {
            trimmed = null;
        }
        if (trimmed == null)
        {
            trimmed = "";
        }
        if (trimmed.length() == 0)
        {
            return null;
        }
        else
        {
            String color = (StringsKt.startsWith(trimmed, "#", false)) ? trimmed : "#".concat(trimmed);
            return AppUtils.parseColorHex(color);
        }
    }

    public static CalriVio toCalriVio(CalriVioDto calriVioDto)
    {
        CalriVio tag = null;
        if (calriVioDto == null)
        {
            return null;
        }
        // The style is trimmed before matching, so " image " selects the image variant. A style
        // that matches none of the three branches leaves tag null.
        String style = StringsKt.trim(calriVioDto.getStyle()).toString();
        // The hash comparisons only narrow the branch. Each branch still confirms with equals on
        // its literal, so a different string with the same hash falls through and returns null.
        int styleHash = style.hashCode();
        if (styleHash != 3556653)
        {
            if (styleHash != 100313435)
            {
                if (styleHash == 1087882727 && style.equals("box_image"))
                {
                    String imageUrl;
                    // Both dimensions must be positive before the URL is resolved. A width of 0,
                    // or a resolver result of null, drops the tag.
                    if (calriVioDto.getImageWidth() > 0 && calriVioDto.getImageHeight() > 0)
                    {
                        imageUrl = OptionalUrlResolver.resolveUrl(calriVioDto.getImage());
                    }
                    else
                    {
                        imageUrl = null;
                    }
                    if (imageUrl == null)
                    {
                        return null;
                    }
                    // A background color is required for a box image, but the border color passed
                    // below may be null.
                    Integer bgColor = parseClassname(calriVioDto.getBgColor());
                    if (bgColor == null)
                    {
                        return null;
                    }
                    int bgColorValue = bgColor;
                    tag = new CalriVio.BoxImage(imageUrl, calriVioDto.getImageWidth(), calriVioDto.getImageHeight(), bgColorValue, parseClassname(calriVioDto.getBorderColor()));
                }
            }
            else if (style.equals("image"))
            {
                String imageUrl;
                if (calriVioDto.getImageWidth() > 0 && calriVioDto.getImageHeight() > 0)
                {
                    imageUrl = OptionalUrlResolver.resolveUrl(calriVioDto.getImage());
                }
                else
                {
                    imageUrl = null;
                }
                if (imageUrl == null)
                {
                    return null;
                }
                tag = new CalriVio.Image(imageUrl, calriVioDto.getImageWidth(), calriVioDto.getImageHeight());
            }
        }
        else if (style.equals("text"))
        {
            String text = calriVioDto.getText();
            // Blank text such as "   " is treated like missing text and returns null.
            if (StringsKt.isBlank(text))
            {
                text = null;
            }
            if (text == null)
            {
                return null;
            }
            // A text tag needs both a background and a text color. If either fails to parse, tag
            // stays null and null is returned.
            Integer bgColor = parseClassname(calriVioDto.getBgColor());
            if (bgColor != null)
            {
                int bgColorValue = bgColor;
                Integer textColor = parseClassname(calriVioDto.getTextColor());
                if (textColor != null)
                {
                    int textColorValue = textColor;
                    tag = new CalriVio.Text(text, bgColorValue, textColorValue, parseClassname(calriVioDto.getBorderColor()));
                }
            }
        }
        return tag;
    }

    /**
     * Maps VIP-tag payloads into typed visual variants.
     * Invalid or incomplete tag descriptions map to null.
     */
}
