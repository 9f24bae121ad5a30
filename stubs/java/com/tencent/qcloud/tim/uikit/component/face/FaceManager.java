// Stand-in for TUIKit's FaceManager (TUIKit is not served here): a small built-in emoji set; text
// keeps the "[tag]" form and handlerEmojiText draws each known tag as its emoji through a span.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Map<String, Emoji> EMOJIS = new LinkedHashMap<>();

    static {
        String[][] faces = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[害羞]", "\uD83D\uDE0A"},
                {"[眨眼]", "\uD83D\uDE09"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
                {"[调皮]", "\uD83D\uDE1C"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[流泪]", "\uD83D\uDE22"},
                {"[大哭]", "\uD83D\uDE2D"}, {"[生气]", "\uD83D\uDE20"}, {"[尴尬]", "\uD83D\uDE05"},
                {"[思考]", "\uD83E\uDD14"}, {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"},
                {"[OK]", "\uD83D\uDC4C"}, {"[爱心]", "\u2764\uFE0F"}, {"[玫瑰]", "\uD83C\uDF39"},
                {"[礼物]", "\uD83C\uDF81"}, {"[月亮]", "\uD83C\uDF19"},
        };
        for (String[] f : faces) {
            Emoji e = new Emoji();
            e.setFilter(f[0]);
            e.setDesc(f[1]);
            EMOJIS.put(f[0], e);
        }
    }

    private FaceManager() {}

    public static ArrayList<Emoji> getEmojiList() {
        return new ArrayList<>(EMOJIS.values());
    }

    /** True when text is exactly one known tag, e.g. "[微笑]". */
    public static boolean isFaceChar(String text) {
        return text != null && EMOJIS.containsKey(text);
    }

    /**
     * Sets content on view with every known tag drawn as its emoji. typing is true for an input
     * field: the cursor is kept, and text without any tag is left as it is.
     */
    public static void handlerEmojiText(TextView view, String content, boolean typing) {
        if (view == null) {
            return;
        }
        if (content == null) {
            view.setText(null);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        boolean found = false;
        Matcher m = TAG.matcher(content);
        while (m.find()) {
            Emoji e = EMOJIS.get(m.group());
            if (e != null) {
                // Each known tag is drawn as a Unicode emoji character through EmojiSpan, where
                // TUIKit draws the face as a bitmap loaded from its assets.
                text.setSpan(new EmojiSpan(e.getDesc()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = true;
            }
        }
        if (!found && typing) {
            return;
        }
        int selection = view.getSelectionStart();
        view.setText(text);
        if (typing && view instanceof EditText && selection >= 0) {
            ((EditText) view).setSelection(Math.min(selection, view.getText().length()));
        }
    }

    /** Draws a tag as its emoji character, in the text's own paint. */
    private static final class EmojiSpan extends ReplacementSpan {
        private final String glyph;

        EmojiSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                Paint.FontMetricsInt own = paint.getFontMetricsInt();
                fm.ascent = own.ascent;
                fm.descent = own.descent;
                fm.top = own.top;
                fm.bottom = own.bottom;
            }
            return Math.round(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(glyph, x, y, paint);
        }
    }
}
