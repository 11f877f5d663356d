package com.ixlavia.geesen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.gensee.chat.gif.SpanResource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat emoticon set: 36 keys, one page of the emoticon keyboard. Each image is a plain round
 * placeholder in a colour of its own.
 */
public class ExpressionResource {

    private static final String[] KEYS = {
            "[微笑]", "[大笑]", "[开心]", "[鼓掌]", "[点赞]", "[握手]",
            "[玫瑰]", "[爱心]", "[礼物]", "[蛋糕]", "[咖啡]", "[太阳]",
            "[月亮]", "[星星]", "[好的]", "[再见]", "[疑问]", "[惊讶]",
            "[难过]", "[哭泣]", "[生气]", "[害羞]", "[思考]", "[困了]",
            "[加油]", "[胜利]", "[赞同]", "[反对]", "[无语]", "[流汗]",
            "[晕]", "[酷]", "[调皮]", "[得意]", "[谢谢]", "[拜托]"
    };

    private static boolean loaded;

    /**
     * Hands the set to SpanResource once; later calls do nothing.
     */
    public static synchronized void initExpressionResource(Context context) {
        if (loaded) {
            return;
        }
        int size = (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
        Map<String, Drawable> map = new LinkedHashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            GradientDrawable image = new GradientDrawable();
            image.setShape(GradientDrawable.OVAL);
            image.setColor(Color.HSVToColor(new float[]{i * 360f / KEYS.length, 0.7f, 0.95f}));
            image.setSize(size, size);
            map.put(KEYS[i], image);
        }
        SpanResource.initBrowMap(map);
        loaded = true;
    }
}
