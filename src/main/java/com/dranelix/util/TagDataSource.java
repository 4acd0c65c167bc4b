package com.dranelix.util;

import com.dranelix.base.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Image URLs of each grid tag: 1-3 are the main tabs (热门, 搞笑, 流行), 4-6 the sticker pack tabs
 * (热门表情, 聊天斗图, 当下流行). Built at call time so a changed server URL applies.
 */
public class TagDataSource {
    /**
     * Row order is tag order: row i serves tag i + 1.
     */
    private static final String[][] NAMES = {
            {"hot1", "hot2", "hot3", "hot4"},
            {"funny1", "funny2", "funny3", "funny4"},
            {"pop1", "pop2", "pop3", "pop4"},
            {"bq_hot1", "bq_hot2", "bq_hot3", "bq_hot4"},
            {"bq_chat1", "bq_chat2", "bq_chat3", "bq_chat4"},
            {"bq_pop1", "bq_pop2", "bq_pop3", "bq_pop4"}};

    /**
     * Returns an empty list for a tag outside 1-6.
     */
    public static List<String> getTagData(int tag) {
        List<String> urls = new ArrayList<>();
        // Example: tag 2 gives serverUrl + "img/funny1.png" through funny4.png. serverUrl must end
        // with "/".
        if (tag >= 1 && tag <= NAMES.length) {
            for (String name : NAMES[tag - 1]) {
                urls.add(AppConfig.serverUrl + "img/" + name + ".png");
            }
        }
        return urls;
    }
}
