package com.dranelix.util;

import com.dranelix.entity.EmotionEntity;
import com.dranelix.entity.HeadImgEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses the asset lists: each is a plain JSON array of objects named like the entity's fields.
 */
public class JsonParser {
    /**
     * Gson is thread-safe, so one shared instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static List<HeadImgEntity> parseHeadImgEntities(String json) {
        // Null or empty input returns null rather than an empty list. Malformed JSON throws.
        return GSON.fromJson(json, new TypeToken<List<HeadImgEntity>>() {}.getType());
    }

    public static List<EmotionEntity> parseEmotions(String json) {
        return GSON.fromJson(json, new TypeToken<List<EmotionEntity>>() {}.getType());
    }
}
