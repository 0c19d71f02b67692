/*
 * Flags chat text that holds any word from a fixed list, using plain substring search that stops
 * at the first word found.
 */
package com.bellatro.client.android.jmessage.chat;

/**
 * 聊天文本过滤
 */
public class ChatTextFilter {

    // ==================== Methods ====================
    /**
     * 聊天敏感词
     */
    public static final class SensitiveWords {
        private static final String[] WORDS = new String[] { "赌博", "色情", "毒品", "枪支", "代开发票" };

        /**
         * 验证是否包含任一敏感词
         */
        public static final boolean contains(final String content) {
            for (final String word : WORDS) {
                // A null content throws NullPointerException here. An empty content matches no
                // word and returns false.
                if (content.contains(word)) {
                    return true;
                }
            }
            return false;
        }
    }

}
